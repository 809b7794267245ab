/*
 * Declares the contract for the integral record screen. One endpoint returns the integral count as
 * an Integer and another returns a list of record entries, and each has a matching success/failure
 * pair on View and a request on Presenter.
 */
package com.bravonor.zhizunkabao.mvp.integral;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.IntegralInfoEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface IntegralRecodeCovenant {

    interface Stores {
        @GET("integralRecord-queryIntegralCount")
        Observable<BaseModel<Integer>> getCount(@Header("sessionKey") String sessionKey);

        /**
         * The list request posts id and pageSize as form fields and sends the session key as a
         * header.
         */
        @FormUrlEncoded
        @POST("integralRecord-findList")
        Observable<BaseModel<List<IntegralInfoEntity>>> getList(@Header("sessionKey") String sessionKey, @Field("id") String id, @Field("pageSize") int pageSize);
    }

    interface View extends BaseView {
        void onGetCountSuccess(BaseModel<Integer> model);

        void onGetCountFailure(BaseModel<Object> model);

        void onGetListSuccess(BaseModel<List<IntegralInfoEntity>> model);

        void onGetListFailure(BaseModel<Object> model);
    }

    interface Presenter {
        void getCount();

        void getList(String id);
    }

}
