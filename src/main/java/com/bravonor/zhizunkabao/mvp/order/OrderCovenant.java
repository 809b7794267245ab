/*
 * Declares the contract for the order list. It holds a POST to storeOrder_queryList that sends a
 * JSON body and returns a list of orders. It also holds the view's callbacks and the store id and
 * pay status that the presenter reads as filters.
 */
package com.bravonor.zhizunkabao.mvp.order;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.OrderEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface OrderCovenant {

    interface Stores{

        @Headers({"Content-type:application/json; charset=utf-8"})
        @POST("storeOrder_queryList")
        Observable<BaseModel<List<OrderEntity>>> getList(@Header("sessionKey") String sessionKey,@Body RequestBody orderParamsEntity);

    }

    interface View extends BaseView{

        void onGetListSuccess(BaseModel<List<OrderEntity>> model);

        void onGetListFailure(BaseModel<Object> model);

        String getPayStatus();

        String getStoreId();

    }

    interface Presenter{

        /**
         * index is the page number written into the request's page object.
         */
        void getList(int index);

    }


}
