/*
 * Declares the contract for the mine screen: the view receives user info and a store's card data
 * or failures and supplies a page type, the presenter exposes four operations, and Stores maps
 * them to requests that each carry the session key header.
 */
package com.bravonor.zhizunkabao.mvp.mine;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.NearStoreInfoEntity;
import com.bravonor.zhizunkabao.model.UserEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Describe:我的
 */

public interface MineCovenant {

    interface View extends BaseView {
        //获取用户信息成功
        void onGetUserInfoSuccess(BaseModel<UserEntity> data);

        //获取用户信息失败
        void onGetUserInfoFailure(BaseModel<Object> data);

        //获取优惠卡号
        void onGetCardIdSuccess(BaseModel<NearStoreInfoEntity> data);

        void onGetCardIdFailure(BaseModel<Object> data);

        String getPageType();

    }

    interface Presenter {

        void getUserInfo();

        void getCardId(String id);

        void updateIncomeRead(String id);

        void updateTTSCheckStatus(String s);
    }

    interface Stores {

        @GET("zbUser-getUserInfo")
        Observable<BaseModel<UserEntity>> getUserInfo(
                @Header("sessionKey") String key,
                @Query("pageType") String type);

        /**
         * Looks up card data by store, sending the id as the storeId query value.
         */
        @GET("vipcard-getByStore")
        Observable<BaseModel<NearStoreInfoEntity>> getCardId(
                @Header("sessionKey") String key,
                @Query("storeId") String storeId);

        /**
         * Form-encoded POST; the value is sent as the buyingType field even though the parameter
         * is named storeId.
         */
        @FormUrlEncoded
        @POST("store-updateIncomeRead")
        Observable<BaseModel<Object>> updateIncomeRead(
                @Header("sessionKey") String key,
                @Field("buyingType") String storeId);

        /**
         * The notice status string is sent as the receiptNotice query value, and the response is
         * parsed as a user entity.
         */
        @GET("zbUser-updateReceiptNotice")
        Observable<BaseModel<UserEntity>> updateTTSCheckStatus(
                @Header("sessionKey") String key,
                @Query("receiptNotice") String noticeStatus);
    }


}
