/*
 * Declares the contract for a branch's payment screen: one endpoint loads the store's pay info,
 * and two start a WeChat or Alipay payment from the same bizType, amount and cardId query values.
 * Every request sends the session key as a header. All three requests share a single failure
 * callback, while each success has its own typed callback.
 */
package com.bravonor.zhizunkabao.mvp.branch;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.AliEntity;
import com.bravonor.zhizunkabao.model.SubbranchEntity;
import com.bravonor.zhizunkabao.model.WeChatOrderEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface SubbranchConvent {
    public interface Stores{
        /**
         * The id parameter is sent as the query value named id.
         */
        @GET("store-getPayInfo")
        Observable<BaseModel<SubbranchEntity>> getSubranch(@Header("sessionKey") String sessionKey,@Query("id") String id);

        /**
         * Amount travels as a string query value, so any formatting is up to the caller.
         */
        @GET("wechatPay-weChatPay")
        Observable<BaseModel<WeChatOrderEntity>> getWeXinPayInfo(@Header("sessionKey") String sessionKey,
                                                           @Query("bizType") String bizType,
                                                           @Query("amount") String amount,
                                                           @Query("cardId") String cardId);

        @GET("alibabaPay-aliPay")
        Observable<BaseModel<AliEntity>> getAliPayInfo(@Header("sessionKey") String sessionKey,
                                                           @Query("bizType") String bizType,
                                                           @Query("amount") String amount,
                                                           @Query("cardId") String cardId);

    }
    public interface Presenter{
        /**
         * Despite its name, this loads a single SubbranchEntity for the given id.
         */
        void getBranchList(String id);

        /**
         * Arguments run amount, cardId, bizType here, while the endpoints take bizType, amount,
         * cardId after the session key, so implementations must reorder them.
         */
        void getWeXinPayInfo(String amount, String cardId, String bizType);

        void getAliPayInfo(String amount, String cardId, String bizType);

    }
    public interface View extends BaseView {
        void onGetSubbBranchSuccess(BaseModel<SubbranchEntity> m);

        /**
         * Shared by all three requests, so the view cannot tell from the callback alone which
         * request failed.
         */
        void onGetFailture(BaseModel<Object> m);

        void onGetWeXinPaySuccess(BaseModel<WeChatOrderEntity> entity);

        void onGetAliPaySuccess(BaseModel<AliEntity> entity);

    }
}
