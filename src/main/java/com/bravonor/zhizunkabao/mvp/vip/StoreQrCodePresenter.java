/*
 * Requests a QR code string for the view's card and routes the outcome to one of the view's two
 * callbacks. getQrcode builds the endpoint path from the type and reads the session key and card
 * id from the view. It registers the request through addSubscription with an ApiCallback.
 * onSuccess turns server-level failures and blank data into the failure callback, and transport
 * errors reach the view through onFailure.
 */
package com.bravonor.zhizunkabao.mvp.vip;

import com.blankj.utilcode.util.StringUtils;
import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;

public class StoreQrCodePresenter extends BasePresenter<StoreQrCodeCovenant.View, StoreQrCodeCovenant.Stores> implements StoreQrCodeCovenant.Presenter {

    public StoreQrCodePresenter (StoreQrCodeCovenant.View view) {
        attachView(view);
    }

    @Override
    public void getQrcode(int type) {
        // A type of 1 selects the share-card page endpoint; any other value, such as 0 or 2,
        // selects the payment-code endpoint. The card id is sent twice, as both id and cardId.
        addSubscription(appStores.getQrcode(
                "" +
                        (type == 1 ? "vipcard-generateShareCardPage" : "vipcard-generatePaymentCode"), mvpView.getSessionKey(), mvpView.getCardId(), mvpView.getCardId()
        ), new ApiCallback<BaseModel<String>>(mvpView) {

            @Override
            public void onSuccess(BaseModel<String> model) {
                // Both checks must pass: a response with code 200 but isSuccess false still goes
                // to failure, carrying the server's code and message.
                if (model.isSuccess() && model.getCode() == 200) {
                    if (!StringUtils.isTrimEmpty(model.getData())) {
                        mvpView.onGetQrCodeSuccess(model);
                    } else {
                        // Data that is null, empty or only whitespace becomes a failure with code
                        // 1000, so onGetQrCodeSuccess never receives a blank code.
                        mvpView.onGetQrCodeFailure(new BaseModel<>(false, 1000, "暂无数据"));
                    }
                } else {
                    mvpView.onGetQrCodeFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int code, String message) {
                mvpView.onGetQrCodeFailure(new BaseModel<>(false, code, message));
            }
        });
    }
}
