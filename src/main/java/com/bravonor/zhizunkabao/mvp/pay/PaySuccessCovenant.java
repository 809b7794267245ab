/*
 * Declares the contract for the payment result screen: a GET to paymentDetail-getByPayNo that
 * looks up one payment by its payment number, the view's success and failure callbacks, and the
 * presenter's lookup method.
 */
package com.bravonor.zhizunkabao.mvp.pay;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.PaySuccessEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface PaySuccessCovenant {

    interface Stores{

        @GET("paymentDetail-getByPayNo")
        Observable<BaseModel<PaySuccessEntity>> getPayInfo(@Header("sessionKey") String sessionKey, @Query("payNo") String payNo);

    }

    interface View extends BaseView{

        void onGetPayInfoSuccess(BaseModel<PaySuccessEntity> model);

        void onGetPayInfoFailure(BaseModel<Object> model);

    }

    interface Presenter{

        void getPayInfo(String payNo);

    }

}
