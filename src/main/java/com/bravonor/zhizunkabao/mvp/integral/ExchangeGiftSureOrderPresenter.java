/*
 * Drives the order-confirmation screen for a gift exchange: it loads the session user, the goods
 * list and the delivery addresses, and it submits the order. Each method passes a Stores
 * observable and an ApiCallback to addSubscription, and the callback routes the reply to the
 * matching success or failure method on the attached view. Server failures and transport failures
 * are both rewrapped as BaseModel<Object> with the flag false. The view is attached in the
 * constructor, and every request reads the session key from it.
 */
package com.bravonor.zhizunkabao.mvp.integral;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.AddressEntity;
import com.bravonor.zhizunkabao.model.ExchangeGiftEntity;
import com.bravonor.zhizunkabao.model.IntegralOrderParams;
import com.bravonor.zhizunkabao.model.UserInfoEntity;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ExchangeGiftSureOrderPresenter extends BasePresenter<ExchangeGiftSureOrderCovenant.View, ExchangeGiftSureOrderCovenant.Stores> implements ExchangeGiftSureOrderCovenant.Presenter {
    public ExchangeGiftSureOrderPresenter(ExchangeGiftSureOrderCovenant.View view) {
        this.attachView(view);
    }

    @Override
    public void getSessionUser() {
        this.addSubscription(this.appStores.getSessionUser(mvpView.getSessionKey()), new ApiCallback<BaseModel<UserInfoEntity>>(mvpView) {

            @Override
            public void onSuccess(BaseModel<UserInfoEntity> model) {

                // The user reply needs the success flag, code 200 and non-null data; anything else
                // reports the server's own code and message.
                if (model.isSuccess() && model.getCode() == 200 && model.getData() != null) {
                    mvpView.onGetSessionUserSuccess(model);
                } else {
                    mvpView.onGetSessionUserFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetSessionUserFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }

        });
    }

    @Override
    public void getGoodsList() {
        this.addSubscription(this.appStores.getGoodsList(mvpView.getSessionKey()), new ApiCallback<BaseModel<List<ExchangeGiftEntity>>>(mvpView) {

            @Override
            public void onSuccess(BaseModel<List<ExchangeGiftEntity>> model) {
                // Only the flag and the code are checked here, so a null or empty goods list still
                // reaches onGetGoodsListSuccess, whereas ExchangeGiftPresenter turns that case
                // into a failure.
                if (model.isSuccess() && model.getCode() == 200) {
                    mvpView.onGetGoodsListSuccess(model);
                } else {
                    mvpView.onGetGoodsListFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetGoodsListFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }

        });
    }

    @Override
    public void getAddressList() {
        this.addSubscription(this.appStores.getAddressList(mvpView.getSessionKey()), new ApiCallback<BaseModel<List<AddressEntity>>>(mvpView) {

            @Override
            public void onSuccess(BaseModel<List<AddressEntity>> model) {
                if (model.isSuccess() && model.getCode() == 200) {
                    // An empty or null address list becomes a failure with local code 1000 and a
                    // fixed message, so onGetAddressListSuccess always gets at least one address.
                    if (model.getData() != null && model.getData().size() > 0) {
                        mvpView.onGetAddressListSuccess(model);
                    } else {
                        mvpView.onGetAddressListFailure(new BaseModel<>(false, 1000, "暂无收货地址"));
                    }
                } else {
                    mvpView.onGetAddressListFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetAddressListFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }

        });
    }

    @Override
    public void sureOrder(IntegralOrderParams params) {
        // This is the only request in the presenter that shows a loading indicator, and it is
        // shown before the body is built.
        mvpView.showLoading("兑换中");
        MediaType textType = MediaType.parse("application/json; charset=utf-8");
        // The body is whatever IntegralOrderParams.toString returns, sent under a JSON media type,
        // so changing toString changes what the server receives.
        RequestBody requestBody = RequestBody.create(textType, params.toString());
        this.addSubscription(this.appStores.sureOrder(mvpView.getSessionKey(), requestBody), new ApiCallback<BaseModel<Object>>(mvpView) {

            @Override
            public void onSuccess(BaseModel<Object> model) {
                // Only the flag and code 200 decide success; the order reply's data is never
                // examined.
                if (model.isSuccess() && model.getCode() == 200) {
                    mvpView.onSureOrderSuccess(model);
                } else {
                    mvpView.onSureOrderFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {

                mvpView.onSureOrderFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }

        });
    }

}
