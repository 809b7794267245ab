/*
 * Runs the store payment screen's four requests, each through addSubscription with an ApiCallback
 * that sorts the reply into one view callback. A reply counts as success only when isSuccess() is
 * true, the code is 200 and the needed data is present. A success reply with missing data becomes
 * code 1000 with a local message, and any other reply forwards the server's code and message.
 * Transport failures forward the callback's code and message. The two payment requests also show a
 * loading indicator and hide it before either outcome is delivered.
 */
package com.bravonor.zhizunkabao.mvp.store;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.AliEntity;
import com.bravonor.zhizunkabao.model.NearStoreInfoEntity;
import com.bravonor.zhizunkabao.model.WeChatOrderEntity;

/**
 * 门店订单支付
 */

public class StoreOrderPayPresenter extends BasePresenter<StoreOrderPayCovenant.View,StoreOrderPayCovenant.Stores> implements StoreOrderPayCovenant.Presenter{

    public StoreOrderPayPresenter(StoreOrderPayCovenant.View mvpView) {
        attachView(mvpView);
    }

    @Override
    public void getStoreDetails() {
        // The store id is read from the view rather than taken as a parameter.
        addSubscription(appStores.getStoreDetails(mvpView.getSessionKey(),mvpView.getStoreId()), new ApiCallback<BaseModel<NearStoreInfoEntity>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<NearStoreInfoEntity> model) {
                if (model.isSuccess()&& model.getCode()==200){
                    if (model.getData()!=null){
                        mvpView.onGetStoreDetailsSuccess(model);
                    }
                    else {
                        // Code 1000 is set locally to mark a reply that succeeded but carried no
                        // store data.
                        mvpView.onGetStoreDetailsFailure(new BaseModel<Object>(false,1000,"暂无店铺信息"));
                    }

                }
                else {
                    mvpView.onGetStoreDetailsFailure(new BaseModel<Object>(false,model.getCode(),model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetStoreDetailsFailure(new BaseModel<Object>(false,code,msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void getDiscount(String cardId, String amount) {
        // Unlike the other requests, card id and amount are passed in by the caller rather than
        // read from the view.
        addSubscription(appStores.getDiscount(mvpView.getSessionKey(),cardId,amount), new ApiCallback<BaseModel<String>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<String> model) {
                if (model.isSuccess()&&model.getCode()==200){
                    if (model.getData()!=null){
                        mvpView.onGetDiscountSuccess(model);
                    }
                    else {
                        mvpView.onGetDiscountFailure(new BaseModel<Object>(false,1000,"获取信息失败"));
                    }

                }
                else {
                    mvpView.onGetDiscountFailure(new BaseModel<Object>(false,model.getCode(),model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetDiscountFailure(new BaseModel<Object>(false,code,msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void getWeXinPayInfo() {
        // Loading starts before the request; onSuccess and onFailure both call hide() first, so
        // the indicator is cleared whichever way the call ends.
        mvpView.showLoading("微信");
        addSubscription(appStores.getWeXinPayInfo(mvpView.getSessionKey(),mvpView.getBizType(),mvpView.getAmount(),mvpView.getCardId()), new ApiCallback<BaseModel<WeChatOrderEntity>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<WeChatOrderEntity> model) {
                mvpView.hide();
                if (model.isSuccess()&&model.getCode()==200){
                    // WeChat needs both the order entity and its pay params; for example, data
                    // present with getPayParams() null still reports failure code 1000.
                    if (model.getData()!=null&& model.getData().getPayParams()!=null){
                        mvpView.onGetWeXinPaySuccess(model);
                    }
                    else {
                        mvpView.onGetWeXinPayFailure(new BaseModel<Object>(false,1000,"获取支付信息失败"));
                    }

                }
                else {
                    mvpView.onGetWeXinPayFailure(new BaseModel<Object>(false,model.getCode(),model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.hide();
                mvpView.onGetWeXinPayFailure(new BaseModel<Object>(false,code,msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void getAliPayInfo() {
        mvpView.showLoading("支付宝");
        // Sends the same view values as the WeChat request; only the entity type differs, and
        // there is no pay-params check.
        addSubscription(appStores.getAliPayInfo(mvpView.getSessionKey(),mvpView.getBizType(),mvpView.getAmount(),mvpView.getCardId()), new ApiCallback<BaseModel<AliEntity>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<AliEntity> model) {
                mvpView.hide();
                if (model.isSuccess()&&model.getCode()==200){
                    if (model.getData()!=null){
                        mvpView.onGetAliPaySuccess(model);
                    }
                    else {
                        mvpView.onGetAliPayFailure(new BaseModel<Object>(false,1000,"获取支付信息失败"));
                    }

                }
                else {
                    mvpView.onGetAliPayFailure(new BaseModel<Object>(false,model.getCode(),model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.hide();
                mvpView.onGetAliPayFailure(new BaseModel<Object>(false,code,msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
