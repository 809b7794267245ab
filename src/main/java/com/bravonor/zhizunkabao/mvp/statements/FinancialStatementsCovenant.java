/*
 * Contract for a store statements screen: the view callbacks, the presenter actions and the
 * Retrofit endpoints the presenter calls. The presenter reads the store id from the view, calls
 * one of the two GET endpoints, and reports each outcome through the matching success or failure
 * callback. Both the yesterday total and the list have their own pair of callbacks, and failures
 * arrive as a BaseModel of Object.
 */
package com.bravonor.zhizunkabao.mvp.statements;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.ReceiptEntity;
import com.bravonor.zhizunkabao.model.YesterdayAmountEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * 财务对账单协议
 */
public interface FinancialStatementsCovenant {

    interface View extends BaseView {

        void onGetYesterdayAmountSuccess(BaseModel<YesterdayAmountEntity> model);
        void onGetYesterdayAmountFailure(BaseModel<Object> model);

        /**
         * Supplies the storeId query value for both endpoints; the presenter reads it anew for
         * every request.
         */
        String getStoreId();

        // 获取列表
        void onGetListSuccess(BaseModel<List<ReceiptEntity>> model);

        void onGetListFailure(BaseModel<Object> model);
    }

    interface Presenter {

        void getYesterdayAmount();

        // 获取列表
        void getList(String id);
    }

    /**
     * Every call sends the session key as a header and storeId as a query. getList also sends id,
     * pageSize and receiptType, which the presenter fixes at 20 and "2".
     */
    interface Stores {

        /**
         * 昨日账单
         */
        @GET("receiptDetail-getStorePayAmountCountOnYesterday")
        Observable<BaseModel<YesterdayAmountEntity>> getYesterdayAmount(@Header("sessionKey") String sessionKey,
                @Query("storeId") String storeId);

        /**
         * 获取列表
         */
        @GET("storeGeneralDay-findStoreEverydayList")
        Observable<BaseModel<List<ReceiptEntity>>> getList(@Header("sessionKey") String sessionKey,
                                            @Query("storeId") String storeId,
                                            @Query("id") String id,
                                            @Query("pageSize") int pageSize,
                                            @Query("receiptType") String receiptType);

    }

}
