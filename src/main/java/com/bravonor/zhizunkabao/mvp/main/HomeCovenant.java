/*
 * Declares the home-screen contract. Stores holds two Retrofit calls that both send the session
 * key as a header: a GET for buying-goods types and a form-encoded POST for slide-show entries
 * filtered by group. View has a success and a failure callback for each call, and Presenter starts
 * each fetch.
 */
package com.bravonor.zhizunkabao.mvp.main;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.GoodsTypeEntity;
import com.bravonor.zhizunkabao.model.SlideShowEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface HomeCovenant {

    interface Stores {
        @GET("sysConfig-findBuyingGoodsType")
        Observable<BaseModel<List<GoodsTypeEntity>>> getGoodsType(@Header("sessionKey") String sessionKey);

        /**
         * FormUrlEncoded makes the group argument travel as a form field in the POST body.
         */
        @POST("slideshow_queryList")
        @FormUrlEncoded
        Observable<BaseModel<List<SlideShowEntity>>> getSlideShow(@Header("sessionKey") String sessionKey, @Field("group") String group);
    }

    interface View extends BaseView {
        void onGetSlideShowSuccess(BaseModel<List<SlideShowEntity>> baseModel);
        void onGetSlideShowFailure(BaseModel<Object> baseModel);
        void onGetGoodsTypeSuccess(BaseModel<List<GoodsTypeEntity>> baseModel);
        void onGetGoodsTypeFailure(BaseModel<Object> baseModel);
    }

    interface Presenter {
        void getSlideShow();
        void getGoodsType();
    }

}
