/*
 * Declares the contract that RushBuyUserPartPresenter implements: five user-list fetches for one
 * goods id, each with a success and a failure callback on the view. Stores defines three GET
 * endpoints that all return a list of RushbuyUserEntity. getOrderUser serves three of the
 * presenter's actions by varying payStatus.
 */
package com.bravonor.zhizunkabao.mvp.rushbuy;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.RushbuyUserEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface RushbuyUserPartCovenant {
    interface View extends BaseView {
        /**
         * Every success callback in this View receives a list of the same RushbuyUserEntity type,
         * whichever endpoint produced it.
         */
        void onGetNoPaySuccess(BaseModel<List<RushbuyUserEntity>> model);

        void onGetNoPayFailure(BaseModel<Object> model);

        void onGetYesPaySuccess(BaseModel<List<RushbuyUserEntity>> model);

        void onGetYesPayFailure(BaseModel<Object> model);

        void onGetRefundSuccess(BaseModel<List<RushbuyUserEntity>> model);

        void onGetRefundFailure(BaseModel<Object> model);

        void onGetCanyuSuccess(BaseModel<List<RushbuyUserEntity>> model);

        void onGetCanyuFailure(BaseModel<Object> model);

        void onGetBangSuccess(BaseModel<List<RushbuyUserEntity>> model);

        void onGetBangFailure(BaseModel<Object> model);
    }

    interface Presenter {
        void getNoPay(String goodsId);

        void getYesPay(String goodsId);

        void getRefund(String goodsId);

        void getCanyu(String goodsId);

        void getBang(String goodsId);
    }

    /**
     * payStatus is a string query value, and the presenter passes "0", "1" or "2". The other two
     * endpoints take only the session key and goods id.
     */
    interface Stores {
        //获取抢购用户订单信息
        @GET("buyingOrder_queryGoodsOrderList")
        Observable<BaseModel<List<RushbuyUserEntity>>> getOrderUser(@Header("sessionKey") String sessionKey,
                                                                    @Query("goodsId") String goodsId,
                                                                    @Query("payStatus") String payStatus);

        //获取抢购参与用户
        @GET("buying_queryGoodsPersonInfo")
        Observable<BaseModel<List<RushbuyUserEntity>>> getCanyuUser(@Header("sessionKey") String sessionKey,
                                                                    @Query("goodsId") String goodsId);

        //获取抢购榜单用户
        @GET("buying_person_queryPersonInfo")
        Observable<BaseModel<List<RushbuyUserEntity>>> getBangUser(@Header("sessionKey") String sessionKey,
                                                                   @Query("goodsId") String goodsId);
    }
}
