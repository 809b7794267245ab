/*
 * Defines the contract for the password-change screen. The View supplies the phone, code and
 * password, and receives the outcome callbacks. The Presenter exposes the two user actions, and
 * Stores declares the Retrofit calls behind them. sendValidateCode requests a code for a phone,
 * and register then submits phone, code and new password together.
 */
package com.bravonor.zhizunkabao.mvp.login;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChangePasswordCovenant {

    /**
     * Description: 视图层,主要用来向presenter提供页面和数据
     */
    public interface View extends BaseView {

        String getPhone();
        String getValidateCode();
        String getPassword();
        void onSendValidateCodeSuccess(BaseModel<Object> baseModel);
        void onSendValidateCodeFailure(BaseModel<Object> baseModel);
        void onRegisterSuccess(BaseModel<String> baseModel);
        void onRegisterFailure(BaseModel<Object> baseModel);
    }

    /**
     * Description: 业务层,真正处理任务，处理视图层数据，进行逻辑运算操作，并对model层进行操作
     */
    public interface Presenter {
        void sendValidateCode();
        void register();
    }

    /**
     * Description: 数据层,主要用来处理数据
     */
    public interface Stores {

        /**
         * GET request with the phone as the cellphone query parameter and the session key as the
         * sessionKey header, resolved against the Retrofit base URL.
         */
        @GET("wxLogin-sendValidateCode")
        Observable<BaseModel<Object>> sendValidateCode(@Header("sessionKey") String sessionKey,
                                                            @Query("cellphone") String cellphone);

        @FormUrlEncoded
        @POST("wxLogin-registerWx")
        Observable<BaseModel<String>> register(@Header("sessionKey") String sessionKey,
                                               @Field("cellphone") String cellphone,
                                               @Field("verifyCode") String verifyCode,
                                               @Field("loginPassword") String loginPassword);
    }
}
