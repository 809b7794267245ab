/*
 * Declares the contract for paying for a rush buy through either Alipay or WeChat. Each presenter
 * action reads the bizType and cardId from the view and queries its Stores endpoint with them. The
 * action then reports the payment entity, or a failure model, through the matching view callbacks.
 */
package com.bravonor.zhizunkabao.mvp.rushbuy;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.AliEntity;
import com.bravonor.zhizunkabao.model.WeChatOrderEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface RushbuyPayCovenant {
    interface View extends BaseView {
        void onGetAliPaySuccess(BaseModel<AliEntity> model);

        void onGetAliPayFailure(BaseModel<Object> model);

        void onGetWeXinPaySuccess(BaseModel<WeChatOrderEntity> model);

        void onGetWeXinPayFailure(BaseModel<Object> model);

        /**
         * Both payment queries use these two values as the bizType and cardId query parameters.
         * The two requests differ only in endpoint and result type.
         */
        String getBizType();

        String getCardId();
    }

    interface Presenter {
        void getAliPayInfo();

        void getWeXinPayInfo();
    }

    interface Stores {
        //下单生成微信支付信息
        @GET("wechatPay-weChatPay")
        Observable<BaseModel<WeChatOrderEntity>> getWeXinPayInfo(@Header("sessionKey") String sessionKey,
                                                                 @Query("bizType") String bizType,
                                                                 @Query("cardId") String cardId);

        //支付宝支付
        @GET("alibabaPay-aliPay")
        Observable<BaseModel<AliEntity>> getAliPayInfo(@Header("sessionKey") String sessionKey,
                                                       @Query("bizType") String bizType,
                                                       @Query("cardId") String cardId);
    }
}
