package com.bravonor.zhizunkabao.mvp.cardbag;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * 卡分享模块契约类
 */

public interface ShareCardCovenant {
    // 接口
    interface View extends BaseView {

        /** 获取二维码成功 */
        void onGetCardCodeSuccess(BaseModel<String> result);
        /** 获取二维码失败 */
        void onGetCardCodeFailure(BaseModel<Object> result);
    }

    // 调用
    interface Presenter {
        /** 获取分享二维码 */
        void getCardQRCode(String id);
    }

    // 请求
    interface Stores {
        /** 卡分享二维码 */
        @GET("vipcard-vipcardShareQRCode")
        Observable<BaseModel<String>> getCardQRCode(@Header("sessionKey") String sessionKey,
                                                    @Query("id") String id,
                                                    @Query("cardId") String cardId);
    }
}
