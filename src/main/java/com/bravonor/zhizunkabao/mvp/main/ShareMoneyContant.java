/*
 * Declares the share-and-earn contract: Stores holds three Retrofit calls, each sending the
 * session key as a sessionKey header; View supplies area, city, coordinates and goods type and
 * receives results; Presenter names the three calls the screen can start.
 */
package com.bravonor.zhizunkabao.mvp.main;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.FansEntity;
import com.bravonor.zhizunkabao.model.InComeEntity;
import com.bravonor.zhizunkabao.model.RushBuyEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Description:分享赚钱
 */

public interface ShareMoneyContant {
    interface Stores {
        /**
         * The list request is a POST whose JSON body is built by the presenter; the Headers
         * annotation sets the content type to JSON in UTF-8.
         */
        @Headers("Content-type:application/json; charset=utf-8")
        @POST("buying_goods_buyTimeList")
        Observable<BaseModel<List<RushBuyEntity>>> getList(@Header("sessionKey") String sessionKey,
                                                           @Body RequestBody body);
        @GET("integralRecord-adGeneralInfo")
        @Headers("Content-type:application/json; charset=utf-8")
        Observable<BaseModel<InComeEntity>> getGeneralInfor(@Header("sessionKey") String sessionKey);
        /**
         * Page number and size go out as string query parameters named pageNum and pageSize.
         */
        @GET("userUnder-findList")
        @Headers("Content-type:application/json; charset=utf-8")
        Observable<BaseModel<List<FansEntity>>> getFans(@Header("sessionKey") String sessionKey,
                                                        @Query("pageNum") String pageNum,
                                                        @Query("pageSize") String pageSize);
    }

    interface Presenter {
        void getList(int pageIndex);

        void getStatistics();

        void getFenSi(String pageNum,String pagesize);
    }

    /**
     * No failure callback exists for income or fans, so the presenter routes those failures
     * through onGetListFailure.
     */
    interface View extends BaseView {
        String getArea();

        String getCity();

        void onGetListSuccess(BaseModel<List<RushBuyEntity>> model);

        void onGetListFailure(BaseModel<Object> model);

        void OnGetInComeSuccess(InComeEntity model);

        void onGetFensiSuccess(BaseModel<List<FansEntity>> model);

        String getLat();

        String getLng();

        String getType();
    }
}
