/*
 * Declares the contract for the exchange-order history list: one paged form-POST endpoint, the
 * view's success/failure callbacks, and a presenter method that takes the starting row.
 */
package com.bravonor.zhizunkabao.mvp.integral;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.IntegralOrderEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface IntegralOrderCovenant {

    interface Stores {

        /**
         * FormUrlEncoded makes Retrofit send startRow and pageSize as form fields in the POST
         * body, while the session key travels as a header.
         */
        @FormUrlEncoded
        @POST("integralOrder-findList")
        Observable<BaseModel<List<IntegralOrderEntity>>> getOrderList(@Header("sessionKey") String sessionKey,
                                                                      @Field("startRow") int startRow,
                                                                      @Field("pageSize") int pageSize);

    }

    interface View extends BaseView {
        void onGetOrderListSuccess(BaseModel<List<IntegralOrderEntity>> model);

        void onGetOrderListFailure(BaseModel<Object> model);
    }

    interface Presenter {
        void getOrderList(int startRow);
    }

}
