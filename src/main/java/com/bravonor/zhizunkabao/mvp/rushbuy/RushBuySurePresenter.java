/*
 * Loads the data for a rush-buy confirmation screen: a store's details and an order's details,
 * each by id. The two methods are independent. Each sends the view's session key with the id
 * through the store and reports to its own success and failure methods on the view, so the view
 * can call them in any order.
 */
package com.bravonor.zhizunkabao.mvp.rushbuy;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.NearStoreInfoEntity;
import com.bravonor.zhizunkabao.model.RushBuyOrderEntity;

public class RushBuySurePresenter extends BasePresenter<RushbuySureCovenant.View, RushbuySureCovenant.Stores> implements RushbuySureCovenant.Presenter {
    public RushBuySurePresenter(RushbuySureCovenant.View mvpView) {
        attachView(mvpView);
    }

    @Override
    public void getStoreDetails(String id) {
        addSubscription(appStores.getStoreDetails(mvpView.getSessionKey(), id), new ApiCallback<BaseModel<NearStoreInfoEntity>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<NearStoreInfoEntity> model) {
                if(model.isSuccess()==true&&model.getCode()== 200){
                    // A successful reply with no data becomes a failure with code 1000, so
                    // onGetStoreDetailsSuccess always receives non-null data.
                    if(model.getData()!=null){
                        mvpView.onGetStoreDetailsSuccess(model);
                    }else{
                        mvpView.onGetStoreDetailsFailure(new BaseModel<>(false, 1000, "暂无店铺信息"));
                    }
                }else{
                    // Replies that are unsuccessful or not 200 keep the server's code and message
                    // but are rebuilt with the success flag set to false.
                    mvpView.onGetStoreDetailsFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetStoreDetailsFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void getOrderInfo(String id) {
        addSubscription(appStores.getOrderInfo(mvpView.getSessionKey(), id), new ApiCallback<BaseModel<RushBuyOrderEntity>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<RushBuyOrderEntity> model) {
                if(model.isSuccess()==true&&model.getCode()== 200){
                    // Same rule as for store details: null order data becomes failure code 1000
                    // with a fixed message.
                    if(model.getData()!=null){
                        mvpView.onGetOrderInfoSuccess(model);
                    }else {
                        mvpView.onGetOrderInfoFailure(new BaseModel<>(false, 1000, "暂无订单信息"));
                    }
                }else {
                    mvpView.onGetOrderInfoFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Neither method shows or hides a loading indicator, so any progress display is
                // left to the view.
                mvpView.onGetOrderInfoFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
