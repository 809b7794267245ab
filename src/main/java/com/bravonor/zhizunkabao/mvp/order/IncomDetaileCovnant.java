/*
 * Declares the contract for the income detail screen: the Retrofit GET to receiptDetail-get that
 * returns one receipt, the view's success and failure callbacks, and the presenter's single
 * request method.
 */
package com.bravonor.zhizunkabao.mvp.order;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.ReceiptEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface IncomDetaileCovnant {

    interface Stores{

        @Headers({"Content-type:application/json; charset=utf-8"})
        @GET("receiptDetail-get")
        Observable<BaseModel<ReceiptEntity>> getIncomeDetailed(@Header("sessionKey") String sessionKey,@Query("id")String id);

    }

    interface View extends BaseView{

        void onGetListSuccess(BaseModel<ReceiptEntity> model);

        void onGetListFailure(BaseModel<Object> model);

    }

    interface Presenter{

        void getList(String id);

    }


}
