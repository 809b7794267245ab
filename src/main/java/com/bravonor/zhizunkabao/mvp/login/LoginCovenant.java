/*
 * Declares the login screen contract. The View provides phone and password and receives results
 * for two login routes. The Presenter offers a login by a caller-supplied code and a login by
 * phone and password, and Stores maps each route to a Retrofit call. Both calls carry the session
 * key as a header; the code route returns a WeChatBackEntity and the password route a string.
 */
package com.bravonor.zhizunkabao.mvp.login;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.WeChatBackEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginCovenant {
    /**
     * Description: 视图层,主要用来向presenter提供页面和数据
     */
    public interface View extends BaseView {
        String getPhone();

        String getPassword();

        void onGetWxUserInfoSuccess(BaseModel<WeChatBackEntity> baseModel);

        void onGetWxUserInfoFailure(BaseModel<Object> baseModel);

        void onLoginSuccess(BaseModel<String> baseModel);

        void onLoginFailure(BaseModel<Object> baseModel);
    }

    /**
     * Description: 业务层,真正处理任务，处理视图层数据，进行逻辑运算操作，并对model层进行操作
     */
    public interface Presenter {
        void getWxUserInfo(String code);

        void passwordLogin();
    }

    /**
     * Description: 数据层,主要用来处理数据
     */
    public interface Stores {
        /**
         * The code travels as a query parameter on a GET request.
         */
        @GET("wxLogin-getWxUserInfo")
        Observable<BaseModel<WeChatBackEntity>> getWxUserInfo(@Header("sessionKey") String sessionKey,
                                                              @Query("code") String code
        );

        /**
         * Phone and password go in a form-encoded POST body rather than in the URL.
         */
        @FormUrlEncoded
        @POST("wxLogin-passwordLogin")
        Observable<BaseModel<String>> passwordLogin(@Header("sessionKey") String sessionKey,
                                                    @Field("cellphone") String cellphone,
                                                    @Field("loginPassword") String loginPassword
        );
    }
}
