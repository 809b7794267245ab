/*
 * Defines the contract for the withdrawal-record screen: a View that receives results, a Presenter
 * with two requests, and a Retrofit Stores interface that maps those requests to two GET
 * endpoints. Every Stores call sends the session key in a "sessionKey" header. The page argument
 * of getList is sent as the "id" query parameter, alongside a separate integer "pageSize".
 */
package com.bravonor.zhizunkabao.mvp.putforward;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.ForwardInfoEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * 提现记录页面契约类
 */

public interface ForwardRecodeCovenant {
    /**
     * View层功能
     */
    interface View extends BaseView {
        /**
         * Receives the withdrawal total as a Float payload, and only when the response has its
         * success flag set and code 200.
         */
        void onGetAmountCountSuccess(BaseModel<Float> data);

        /**
         * Receives a model with no payload, carrying either the server's code and message or the
         * transport failure's code and message.
         */
        void onGetAmountCountFailure(BaseModel<Object> data);

        /**
         * Receives only a list that is non-null and holds at least one record.
         */
        void onGetListSuccess(BaseModel<List<ForwardInfoEntity>> data);

        /**
         * An empty or null list also arrives here, with code 1000, so this callback covers both
         * errors and the no-records case.
         */
        void onGetListFailure(BaseModel<Object> data);
    }

    /**
     * Presenter层功能
     */
    interface Presenter {
        /**
         * 获取提现金额统计
         */
        void getAmountCount();

        /**
         * 获取提现记录
         * @param page
         */
        void getList(String page);
    }

    /**
     * Stores层功能
     */
    interface Stores {
        /**
         * 获取提现金额统计
         */
        @GET("withdrawApply-queryAmountCount")
        Observable<BaseModel<Float>> getAmountCount(@Header("sessionKey") String sessionKey);

        /**
         * 获取提现记录
         * @param sessionKey
         * @param page
         * @param pageSize
         * @return
         */
        @GET("withdrawApply-findList")
        Observable<BaseModel<List<ForwardInfoEntity>>> getList(@Header("sessionKey") String sessionKey,
                                                               @Query("id") String page,
                                                               @Query("pageSize") int pageSize);
    }
}
