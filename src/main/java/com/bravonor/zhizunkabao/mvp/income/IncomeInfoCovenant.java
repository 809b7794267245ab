/*
 * Declares the income contract used by member and store income screens. Presenter offers receipt
 * paging for a user or a store, today's summary for advertiser promotion or a store, and clearing
 * an unread red mark. Stores maps these to Retrofit calls. Both list calls hit the same
 * receiptDetail-loadMoreDetail endpoint, but they pass different filters: the user list sends
 * notReceiptType, while the store list sends storeId and receiptType. The red mark call is a POST
 * whose path segment is chosen at run time. View receives lists through one callback pair and
 * summaries through another, whatever the source. Failure callbacks take a BaseModel<Object> that
 * the presenter builds from a code and message.
 */
package com.bravonor.zhizunkabao.mvp.income;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.PayAmountCountEntity;
import com.bravonor.zhizunkabao.model.ReceiptEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 收入信息模块契约类
 */

public interface IncomeInfoCovenant {
    // 接口
    interface View extends BaseView {
        /** 获取会员收款列表成功 */
        void onGetReceiptListSuccess(BaseModel<List<ReceiptEntity>> result);
        /** 获取会员收款列表失败 */
        void onGetReceiptListFailure(BaseModel<Object> result);

        /** 请求收入信息成功 */
        void onGetInfoSuccess(BaseModel<PayAmountCountEntity> result);
        /** 请求收入信息失败 */
        void onGetInfoFailure(BaseModel<Object> result);

        /** 修改点红 */
        void onUpNoRedSuccess(BaseModel<Object> result);
        /**
         * Receives a model built from the server's code and message when the reply is not a 200
         * success. On a request error, it is built from the error's code and message instead.
         */
        void onUpNoRedFailure(BaseModel<Object> result);
    }

    // 调用
    interface Presenter {
        /** 请求各会员收款信息 */
        void getUserReceiptList(String lastId);

        /** 请求推广收入信息 */
        void getUserTuiGuangInfo();

        /** 请求门店收款详情 */
        void getStorePayAmountInfo(String storeId);

        /** 请求门店收款列表 */
        void getStoreReceiptList(String storeId, String lastId);

        /** 修改点红 */
        void upNoRed(String type);
    }

    // 请求
    interface Stores {
        /** 获取会员收入明细 */
        @GET("receiptDetail-loadMoreDetail")
        Observable<BaseModel<List<ReceiptEntity>>> getUserReceiptList(@Header("sessionKey") String sessionKey,
                                                                      @Query("id") String id,
                                                                      @Query("notReceiptType") String notReceiptType,
                                                                      @Query("pageSize") String pageSize);

        /** 广告主今日推广收益 */
        @GET("receiptDetail-getAdAmountCountOnToday")
        Observable<BaseModel<PayAmountCountEntity>> getUserTuiGuangInfo(@Header("sessionKey") String sessionKey);

        /** 商家收款详情信息 */
        @GET("receiptDetail-getPayAmountCountOnToday")
        Observable<BaseModel<PayAmountCountEntity>> getStorePayAmountInfo(@Header("sessionKey") String sessionKey,
                                                                          @Query("storeId") String storeId);

        /** 获取商家收入明细 */
        @GET("receiptDetail-loadMoreDetail")
        Observable<BaseModel<List<ReceiptEntity>>> getStoreReceiptList(@Header("sessionKey") String sessionKey,
                                                                       @Query("storeId") String storeId,
                                                                       @Query("receiptType") String receiptType,
                                                                       @Query("id") String id,
                                                                       @Query("pageSize") String pageSize);

        /** 修改点红信息 */
        @POST("{actionUrl}")
        Observable<BaseModel<Object>> upNoRed(@Header("sessionKey") String sessionKey,
                                              @Path("actionUrl") String actionUrl);
    }
}
