/*
 * Contract for the monthly bill screen. It declares one GET endpoint that returns the month total
 * in the same entity type as the yesterday total, along with the view callbacks the presenter
 * reports to.
 */
package com.bravonor.zhizunkabao.mvp.statements;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.YesterdayAmountEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * 账单协议
 */
public interface MonthBillCovenant {

    interface View extends BaseView {

        void onGetMonthBillSuccess(BaseModel<YesterdayAmountEntity> model);

        void onGetMonthBillFailure(BaseModel<Object> model);

        String getStoreId();

    }

    interface Presenter {

        void getMonthBill(String month);

    }

    interface Stores {

        /**
         * The month string is sent unchanged as the month query, so its format is left to the
         * caller.
         */
        @GET("receiptDetail-getStorePayAmountCountOnMonth")
        Observable<BaseModel<YesterdayAmountEntity>> getMonthBill(@Header("sessionKey") String sessionKey,
                                                                 @Query("storeId") String storeId,
                                                                 @Query("month") String month);

    }

}
