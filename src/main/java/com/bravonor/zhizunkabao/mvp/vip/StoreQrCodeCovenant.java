/*
 * Declares the contract for fetching a card's QR code. The view supplies the card id and receives
 * a success or failure model. The presenter takes a type that chooses which code to fetch. The
 * Retrofit store issues a GET to a caller-supplied URL, with the session key as a header and the
 * card id sent under two query names.
 */
package com.bravonor.zhizunkabao.mvp.vip;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface StoreQrCodeCovenant {

    interface View extends BaseView {
        String getCardId();

        /**
         * Success carries the server's string in getData(); failures arrive as an Object model
         * holding only a flag, a code and a message.
         */
        void onGetQrCodeSuccess(BaseModel<String> m);
        void onGetQrCodeFailure(BaseModel<Object> m);
    }

    interface Presenter {
        void getQrcode(int type);
    }

    interface Stores {

        /**
         * 获取二维码
         * @param actionUrl 链接地址。vipcard-generateShareCardPage
         * @param sessionKey 用户Key
         * @param id cardId
         * @param cardId cardId
         */
        @GET
        Observable<BaseModel<String>> getQrcode (
                @Url String actionUrl,
                @Header("sessionKey") String sessionKey,
                @Query("id") String id,
                @Query("cardId") String cardId
        );
    }
}
