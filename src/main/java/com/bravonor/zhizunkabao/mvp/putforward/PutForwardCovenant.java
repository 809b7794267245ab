/*
 * Defines the contract for the withdrawal screen. The View supplies the real name and the amount
 * as raw strings and receives the results of two calls. Stores maps these calls to a GET for the
 * current user and a form-encoded POST carrying realName, clientType and amount, each with the
 * "sessionKey" header. The amount is posted as the unparsed string the view returns.
 */
package com.bravonor.zhizunkabao.mvp.putforward;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.UserInfoEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 提现页面契约类
 */

public interface PutForwardCovenant {
    /**
     * View层功能
     */
    interface View extends BaseView {
        /**
         * Receives only a model whose data is non-null and whose response had success true and
         * code 200.
         */
        void onGetSessionUserSuccess(BaseModel<UserInfoEntity> data);

        /**
         * Receives a payload-less model carrying the server's or the transport's code and message.
         */
        void onGetSessionUserFailure(BaseModel<Object> data);

        /**
         * Receives the withdrawal response, whose payload is a String, after success true and code
         * 200.
         */
        void onDoWithdrawSuccess(BaseModel<String> data);

        /**
         * Also receives local validation results before any request is sent: -1 for a blank name,
         * -2 for a blank or too-small amount, -3 for insufficient balance.
         */
        void onDoWithdrawFailure(BaseModel<Object> data);

        /**
         * 获取用户真实姓名
         * @return
         */
        String getRealName();

        /**
         * 获取提现金额
         * @return
         */
        String getAmount();
    }

    /**
     * Presenter层功能
     */
    interface Presenter {
        /**
         * 获取当前用户信息
         */
        void getSessionUser();

        /**
         * 提现
         */
        void doWithdraw();
    }

    /**
     * Stores层功能
     */
    interface Stores {
        /**
         * 获取当前用户信息
         */
        @GET("zbUser-getSessionUser")
        Observable<BaseModel<UserInfoEntity>> getSessionUser(@Header("sessionKey") String sessionKey);

        /**
         * 提现
         * @param sessionKey
         * @param realName
         * @param clientType
         * @param amount
         * @return
         */
        @FormUrlEncoded
        @POST("withdrawApply-doWithdraw")
        Observable<BaseModel<String>> doWithdraw(@Header("sessionKey") String sessionKey,
                                                 @Field("realName") String realName,
                                                 @Field("clientType") String clientType,
                                                 @Field("amount") String amount);
    }
}
