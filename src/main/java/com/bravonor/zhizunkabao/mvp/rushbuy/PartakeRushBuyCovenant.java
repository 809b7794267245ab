/*
 * Defines the contract for the screen where a user joins a rush-buy. It covers five requests: the
 * current user, activity details looked up by goods id, shared activity details looked up by id,
 * starting the user's own rush-buy for a store and goods pair, and helping a friend's rush-buy by
 * its buying id. Each request has a success and failure callback pair on the View. Every Stores
 * call carries the "sessionKey" header. Details by goods id and both save calls are form-encoded
 * POSTs, while shared details and the user lookup are GETs.
 */
package com.bravonor.zhizunkabao.mvp.rushbuy;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.BuyingSuccessEntity;
import com.bravonor.zhizunkabao.model.FriendBuyingEntity;
import com.bravonor.zhizunkabao.model.RushBuyEntity;
import com.bravonor.zhizunkabao.model.UserInfoEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 参与抢购页面契约类
 */

public interface PartakeRushBuyCovenant {
    /**
     * View层功能
     */
    interface View extends BaseView {
        /**
         * Receives only non-null user data from a response with success true and code 200.
         */
        void onGetUserInfoSuccess(BaseModel<UserInfoEntity> data);

        /**
         * Receives code 1000 when a 200 response has no user, otherwise the server's or
         * transport's code and message.
         */
        void onGetUserInfoFailure(BaseModel<Object> data);

        /**
         * Receives details fetched by goods id. The payload type is the same as the shared
         * lookup's, but this separate callback identifies which lookup answered.
         */
        void onGetBuyingDetailsSuccess(BaseModel<RushBuyEntity> data);

        /**
         * Receives code 1000 for a 200 response without data, otherwise the server's or
         * transport's code and message.
         */
        void onGetBuyingDetailsFailure(BaseModel<Object> data);

        /**
         * Receives details fetched by the shared id, sent as the "id" query parameter rather than
         * a form field.
         */
        void onGetBuyingShareDetailsSuccess(BaseModel<RushBuyEntity> data);

        /**
         * Receives failures of the shared lookup, including code 1000 when data is null.
         */
        void onGetBuyingShareDetailsFailure(BaseModel<Object> data);

        /**
         * Receives a non-null BuyingSuccessEntity after the user's own rush-buy is saved.
         */
        void onDoBuyingSaveSuccess(BaseModel<BuyingSuccessEntity> data);

        /**
         * Receives save failures, including code 1000 when a 200 response has no payload.
         */
        void onDoBuyingSaveFailure(BaseModel<Object> data);

        /**
         * Receives a non-null FriendBuyingEntity after helping a friend's rush-buy.
         */
        void onDoFriendBuyingSaveSuccess(BaseModel<FriendBuyingEntity> data);

        /**
         * Receives friend-help failures, including code 1000 when a 200 response has no payload.
         */
        void onDoFriendBuyingSaveFailure(BaseModel<Object> data);
    }

    /**
     * Presenter层功能
     */
    interface Presenter {
        /**
         * 获取当前用户信息
         */
        void getUserInfo();

        /**
         * 获取活动详情
         * @param goodsId
         */
        void getBuyingDetails(String goodsId);

        /**
         * 获取分享的活动详情
         * @param id
         */
        void getBuyingShareDetails(String id);

        /**
         * 发起我的抢购
         * @param storeId
         * @param goodsId
         */
        void doBuyingSave(String storeId, String goodsId);

        /**
         * 帮好友抢购
         * @param buyingId
         */
        void doFriendBuyingSave(String buyingId);
    }

    /**
     * Stores层功能
     */
    interface Stores {
        /**
         * 获取当前用户信息
         */
        @GET("zbUser-getSessionUser")
        Observable<BaseModel<UserInfoEntity>> getUserInfo(@Header("sessionKey") String sessionKey);

        /**
         * 获取活动详情
         * @param goodsId
         * @return
         */
        @FormUrlEncoded
        @POST("buying_details_data")
        Observable<BaseModel<RushBuyEntity>> getBuyingDetails(@Header("sessionKey") String sessionKey,
                                                                          @Field("goodsId") String goodsId);

        /**
         * 获取分享的活动详情
         * @param id
         * @return
         */
        @GET("buying_share_details_data")
        Observable<BaseModel<RushBuyEntity>> getBuyingShareDetails(@Header("sessionKey") String sessionKey,
                                                       @Query("id") String id);

        /**
         * 发起我的抢购
         * @param sessionKey
         * @param storeId
         * @param goodsId
         * @return
         */
        @FormUrlEncoded
        @POST("buying_save")
        Observable<BaseModel<BuyingSuccessEntity>> doBuyingSave(@Header("sessionKey") String sessionKey,
                                                   @Field("storeId") String storeId,
                                                   @Field("goodsId") String goodsId);

        /**
         * 帮好友抢购
         * @param sessionKey
         * @param buyingId
         * @return
         */
        @FormUrlEncoded
        @POST("friend_buying_save")
        Observable<BaseModel<FriendBuyingEntity>> doFriendBuyingSave(@Header("sessionKey") String sessionKey,
                                                                                 @Field("buyingId") String buyingId);
    }
}
