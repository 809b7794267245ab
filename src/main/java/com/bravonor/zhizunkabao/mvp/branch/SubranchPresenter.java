/*
 * Implements the payment-screen presenter: it loads a branch's pay info and requests WeChat or
 * Alipay order data, turning each reply into one view callback. Failures of every kind go to the
 * shared onGetFailture, using the server's code and message or a local code 1000. The two payment
 * requests show a labelled loading indicator before subscribing and hide it on both the success
 * and failure paths; the pay-info request shows none.
 */
package com.bravonor.zhizunkabao.mvp.branch;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.AliEntity;
import com.bravonor.zhizunkabao.model.SubbranchEntity;
import com.bravonor.zhizunkabao.model.WeChatOrderEntity;

public class SubranchPresenter extends BasePresenter<SubbranchConvent.View,SubbranchConvent.Stores> implements SubbranchConvent.Presenter{

    public SubranchPresenter(SubbranchConvent.View view) {
        this.attachView(view);
    }

    @Override
    public void getBranchList(String id) {
        addSubscription(appStores.getSubranch(mvpView.getSessionKey(), id), new ApiCallback<BaseModel<SubbranchEntity>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<SubbranchEntity> model) {

                // A set success flag alone is not enough; code 200 is also required, otherwise the
                // server's code and message are passed on.
                if (model.isSuccess() && model.getCode() ==200){
                    if (model.getData() != null) {
                        mvpView.onGetSubbBranchSuccess(model);
                    }else {
                        // Missing data becomes local code 1000 with a no-data message.
                        mvpView.onGetFailture(new BaseModel(false, 1000, "暂无数据"));
                    }
                }else {
                    mvpView.onGetFailture(new BaseModel(false, model.getCode(), model.getMessage()));
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetFailture(new BaseModel<Object>(false,code,msg));
            }

            @Override
            public void onFinish() {

            }
        });

    }
    @Override
    public void getWeXinPayInfo(String cost, String cardId, String bizType) {
        // The label passed to showLoading names the payment channel being contacted.
        mvpView.showLoading("微信");
        // Reorders the presenter's arguments to the endpoint's order: bizType, then amount as
        // cost, then cardId.
        addSubscription(appStores.getWeXinPayInfo(mvpView.getSessionKey(), bizType, cost, cardId), new ApiCallback<BaseModel<WeChatOrderEntity>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<WeChatOrderEntity> model) {
                // Hiding first dismisses the indicator whichever branch runs below.
                mvpView.hide();
                if (model.isSuccess() && model.getCode() ==200){
                    // The order also needs its pay params; a reply without them is reported as a
                    // payment-info failure with code 1000, not as success.
                    if (model.getData() != null && model.getData().getPayParams() != null) {
                        mvpView.onGetWeXinPaySuccess(model);
                    }else {
                        mvpView.onGetFailture(new BaseModel(false, 1000, "获取支付信息失败"));
                    }
                }else {
                    mvpView.onGetFailture(new BaseModel(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // The failure path must hide too, or the indicator stays up after a network error.
                mvpView.hide();
                mvpView.onGetFailture(new BaseModel<Object>(false,code,msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void getAliPayInfo(String cost, String cardId, String bizType) {
        // Same flow as the WeChat request, but labelled for Alipay.
        mvpView.showLoading("支付宝");
        addSubscription(appStores.getAliPayInfo(mvpView.getSessionKey(), bizType, cost, cardId), new ApiCallback<BaseModel<AliEntity>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<AliEntity> model) {
                mvpView.hide();
                if (model.isSuccess() && model.getCode() ==200){
                    // Unlike the WeChat check, only the data object itself must be present here.
                    if (model.getData() != null) {
                        mvpView.onGetAliPaySuccess(model);
                    }else {
                        mvpView.onGetFailture(new BaseModel(false, 1000, "获取支付信息失败"));
                    }
                }else {
                    mvpView.onGetFailture(new BaseModel(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.hide();
                mvpView.onGetFailture(new BaseModel<Object>(false,code,msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
