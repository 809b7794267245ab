/*
 * Declares the contract for a paged rush-buy list. Stores POSTs a JSON body with a sessionKey
 * header, View supplies the type and location filters and receives the result, and Presenter takes
 * a page number and an optional name.
 */
package com.bravonor.zhizunkabao.mvp.main;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.RushBuyEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface HomeChildCovenant {

    interface Stores {
        /**
         * The fixed Content-type header matches the JSON media type that the request body is built
         * with.
         */
        @POST("buying_goods_buyTimeList")
        @Headers("Content-type:application/json; charset=utf-8")
        Observable<BaseModel<List<RushBuyEntity>>> getList(@Header("sessionKey") String sessionKey, @Body RequestBody requestBody);
    }

    interface View extends BaseView {
        void onGetListSuccess(BaseModel<List<RushBuyEntity>> baseModel);
        void onGetListFailure(BaseModel<Object> baseModel);
        String getType();
        String getArea();
        String getCity();
        String getLat();
        String getLng();
    }

    interface Presenter {
        void getList(int page, String name);
    }

}
