/*
 * Defines the contract for the rush-buy screen. Its only request fetches per-order-status counts
 * as an int array through a GET with the "sessionKey" header. The View receives either the array
 * or a failure model.
 */
package com.bravonor.zhizunkabao.mvp.rushbuy;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * 抢购页面契约类
 */

public interface RushBuyActivityCovenant {
    /**
     * View层功能
     */
    interface View extends BaseView {
        /**
         * Receives the counts as the server's int array; no index-to-status mapping is applied
         * here.
         */
        void onGetOrderStatusTotalSuccess(BaseModel<int[]> data);

        /**
         * Receives a payload-less model carrying a failure code and message.
         */
        void onGetOrderStatusTotalFailure(BaseModel<Object> data);
    }

    /**
     * Presenter层功能
     */
    interface Presenter {
        /**
         * 获取各订单状态的数量
         */
        void getOrderStatusTotal();
    }

    /**
     * Stores层功能
     */
    interface Stores {
        /**
         * 获取各订单状态的数量
         * @param sessionKey
         * @return
         */
        @GET("buying_queryOrderStatusTotal")
        Observable<BaseModel<int[]>> getOrderStatusTotal(@Header("sessionKey") String sessionKey);
    }
}
