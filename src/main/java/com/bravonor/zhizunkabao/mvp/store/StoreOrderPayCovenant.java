/*
 * Declares the contract for paying at a store. The view supplies the store id, amount, business
 * type and card id, and it receives a success and a failure callback for each request. The
 * presenter exposes the four actions, and Stores maps them to Retrofit calls that all send the
 * session key as a header.
 */
package com.bravonor.zhizunkabao.mvp.store;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.AliEntity;
import com.bravonor.zhizunkabao.model.NearStoreInfoEntity;
import com.bravonor.zhizunkabao.model.WeChatOrderEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface StoreOrderPayCovenant {
    /**
     * Each request result has a matching success and failure callback; failures arrive as
     * BaseModel<Object> holding only a code and a message.
     */
    interface View extends BaseView{
        String getStoreId();

        void onGetStoreDetailsSuccess(BaseModel<NearStoreInfoEntity> model);
        void onGetStoreDetailsFailure(BaseModel<Object> model);

        /**
         * These are read at call time by the payment requests, so the view must hold the current
         * order values before getWeXinPayInfo or getAliPayInfo is called.
         */
        String getAmount();
        String getBizType();
        String getCardId();

        void onGetDiscountSuccess(BaseModel<String> model);
        void onGetDiscountFailure(BaseModel<Object> model);

        void onGetWeXinPaySuccess(BaseModel<WeChatOrderEntity> model);
        void onGetWeXinPayFailure(BaseModel<Object> model);

        void onGetAliPaySuccess(BaseModel<AliEntity> model);
        void onGetAliPayFailure(BaseModel<Object> model);
    }
    interface Presenter{
        void getStoreDetails();
        void getDiscount(String cardId,String amount);

        void getWeXinPayInfo();
        void getAliPayInfo();
    }
    interface Stores{
        @GET("vipcard-getByStore")
        Observable<BaseModel<NearStoreInfoEntity>> getStoreDetails(@Header("sessionKey") String sessionKey, @Query("storeId") String storeId);

        /**
         * The only form-encoded POST here: card id and amount go in the body, and the discount
         * comes back as a string.
         */
        @FormUrlEncoded
        @POST("vipcard-calculateDiscount")
        Observable<BaseModel<String>> getDiscount(@Header("sessionKey") String sessionKey,@Field("cardId") String cardId,@Field("amount") String amount);

        /**
         * Both payment endpoints take the same three query parameters and differ only in the order
         * entity they return.
         */
        @GET("wechatPay-weChatPay")
        Observable<BaseModel<WeChatOrderEntity>> getWeXinPayInfo(@Header("sessionKey") String sessionKey, @Query("bizType") String bizType
                                                                , @Query("amount") String amount, @Query("cardId") String cardId);

        @GET("alibabaPay-aliPay")
        Observable<BaseModel<AliEntity>> getAliPayInfo(@Header("sessionKey") String sessionKey, @Query("bizType") String bizType
                , @Query("amount") String amount, @Query("cardId") String cardId);
    }
}
