/*
 * Declares the contract for the gift-exchange screen. Stores holds the Retrofit endpoint
 * definitions, View holds the callbacks the screen implements, and Presenter lists the requests it
 * can start. Each Presenter method maps to one Stores call and to a success/failure pair on View,
 * and it takes the sessionKey header value from the view.
 */
package com.bravonor.zhizunkabao.mvp.integral;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.ExchangeGiftEntity;
import com.bravonor.zhizunkabao.model.UserInfoEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface ExchangeGiftCovenant {

    interface Stores {
        @GET("integralGoods-findList")
        Observable<BaseModel<List<ExchangeGiftEntity>>> getGoodsList(@Header("sessionKey") String sessionKey);

        @GET("zbUser-getSessionUser")
        Observable<BaseModel<UserInfoEntity>> getSessionUser(@Header("sessionKey") String sessionKey);
    }

    interface View extends BaseView {
        void onGetSessionUserSuccess(BaseModel<UserInfoEntity> model);

        /**
         * Failures arrive as BaseModel<Object>, so server rejections and transport errors reach
         * the view in one shape.
         */
        void onGetSessionUserFailure(BaseModel<Object> model);

        void onGetGoodsListSuccess(BaseModel<List<ExchangeGiftEntity>> model);

        void onGetGoodsListFailure(BaseModel<Object> model);
    }

    interface Presenter {
        void getSessionUser();

        void getGoodsList();
    }

}
