/*
 * Requests payment parameters for either WeChat Pay or Alipay for the view's card and business
 * type and passes them to the view. Both methods show a loading indicator labelled with the
 * channel and send the session key, biz type and card id through the store. Each closes the
 * indicator on success or failure before calling the matching view method. The two methods differ
 * only in how much of the reply they check before treating it as a success.
 */
package com.bravonor.zhizunkabao.mvp.rushbuy;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.AliEntity;
import com.bravonor.zhizunkabao.model.WeChatOrderEntity;

public class RushBuyPayPresenter extends BasePresenter<RushbuyPayCovenant.View, RushbuyPayCovenant.Stores> implements RushbuyPayCovenant.Presenter {
    public RushBuyPayPresenter(RushbuyPayCovenant.View mvpView) {
        attachView(mvpView);
    }

    @Override
    public void getWeXinPayInfo() {
        mvpView.showLoading("微信");
        addSubscription(appStores.getWeXinPayInfo(
                mvpView.getSessionKey(),
                mvpView.getBizType(),
                mvpView.getCardId()), new ApiCallback<BaseModel<WeChatOrderEntity>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<WeChatOrderEntity> model) {
                mvpView.hide();
                if (model.isSuccess() == true && model.getCode() == 200) {
                    // For WeChat, both the data and its pay parameters must be present. A reply
                    // with data but null payParams is still a failure with code 1000.
                    if (model.getData() != null && model.getData().getPayParams() != null) {
                        mvpView.onGetWeXinPaySuccess(model);
                    } else {
                        mvpView.onGetWeXinPayFailure(new BaseModel<>(false, 1000, "获取支付信息失败"));
                    }
                } else {
                    mvpView.onGetWeXinPayFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Transport failures also close the indicator, so it is closed whichever callback
                // runs.
                mvpView.hide();
                mvpView.onGetWeXinPayFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void getAliPayInfo() {
        mvpView.showLoading("支付宝");
        addSubscription(appStores.getAliPayInfo(
                mvpView.getSessionKey(),
                mvpView.getBizType(),
                mvpView.getCardId()), new ApiCallback<BaseModel<AliEntity>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<AliEntity> model) {
                mvpView.hide();
                if (model.isSuccess() == true && model.getCode() == 200) {
                    // Alipay only requires the data object to be non-null; its fields are not
                    // checked here.
                    if (model.getData() != null) {
                        mvpView.onGetAliPaySuccess(model);
                    } else {
                        mvpView.onGetAliPayFailure(new BaseModel<>(false, 1000, "获取支付信息失败"));
                    }
                } else {
                    mvpView.onGetAliPayFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.hide();
                mvpView.onGetAliPayFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
