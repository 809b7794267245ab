/*
 * Declares the contract for the rush-buy order confirmation screen. The presenter fetches the
 * order details by buying id and the merchant details by store id, and answers each through its
 * own success and failure pair on the view.
 */
package com.bravonor.zhizunkabao.mvp.rushbuy;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.NearStoreInfoEntity;
import com.bravonor.zhizunkabao.model.RushBuyOrderEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface RushbuySureCovenant {
    interface View extends BaseView {
        void onGetOrderInfoSuccess(BaseModel<RushBuyOrderEntity> model);

        void onGetOrderInfoFailure(BaseModel<Object> model);

        void onGetStoreDetailsSuccess(BaseModel<NearStoreInfoEntity> model);

        void onGetStoreDetailsFailure(BaseModel<Object> model);
    }

    interface Presenter {
        void getOrderInfo(String buyingId);

        void getStoreDetails(String storeId);
    }

    /**
     * Both lookups are GET requests that carry the session key header and one id as a query
     * parameter.
     */
    interface Stores {
        //获取确认订单信息
        @GET("buyingOrder_consumption")
        Observable<BaseModel<RushBuyOrderEntity>> getOrderInfo(@Header("sessionKey") String sessionKey,
                                                               @Query("buyingId") String buyingId);

        //根据商户id查询商户信息
        @GET("vipcard-getByStore")
        Observable<BaseModel<NearStoreInfoEntity>> getStoreDetails(@Header("sessionKey") String sessionKey,
                                                                   @Query("storeId") String storeId);
    }
}
