/*
 * Declares the contract for confirming a gift exchange. Stores lists the Retrofit endpoints, View
 * lists the paired success/failure callbacks, and Presenter lists the four requests. The screen
 * can reload the user and the goods list, fetch delivery addresses and submit an order, and every
 * endpoint carries the session key in a sessionKey header.
 */
package com.bravonor.zhizunkabao.mvp.integral;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.AddressEntity;
import com.bravonor.zhizunkabao.model.ExchangeGiftEntity;
import com.bravonor.zhizunkabao.model.IntegralOrderParams;
import com.bravonor.zhizunkabao.model.UserInfoEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ExchangeGiftSureOrderCovenant {

    interface Stores {
        @GET("integralGoods-findList")
        Observable<BaseModel<List<ExchangeGiftEntity>>> getGoodsList(@Header("sessionKey") String sessionKey);

        @GET("zbUser-getSessionUser")
        Observable<BaseModel<UserInfoEntity>> getSessionUser(@Header("sessionKey") String sessionKey);

        @GET("address-findList")
        Observable<BaseModel<List<AddressEntity>>> getAddressList(@Header("sessionKey") String sessionKey);

        /**
         * The order endpoint sends a prebuilt RequestBody as it stands and declares JSON for both
         * the body and the expected reply, while the GET endpoints send no body.
         */
        @Headers({
                "Content-Type: application/json",
                "Accept: application/json"
        })
        @POST("integralOrder-save")
        Observable<BaseModel<Object>> sureOrder(@Header("sessionKey") String sessionKey, @Body RequestBody param);

    }

    interface View extends BaseView {
        void onGetSessionUserSuccess(BaseModel<UserInfoEntity> model);

        void onGetSessionUserFailure(BaseModel<Object> model);

        void onGetGoodsListSuccess(BaseModel<List<ExchangeGiftEntity>> model);

        void onGetGoodsListFailure(BaseModel<Object> model);

        void onGetAddressListSuccess(BaseModel<List<AddressEntity>> model);

        void onGetAddressListFailure(BaseModel<Object> model);

        void onSureOrderSuccess(BaseModel<Object> model);

        void onSureOrderFailure(BaseModel<Object> model);
    }

    interface Presenter {
        void getSessionUser();

        void getGoodsList();

        void getAddressList();
        void sureOrder(IntegralOrderParams params);
    }

}
