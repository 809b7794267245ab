/*
 * Declares the trade record contract: a total amount returned as a Float and a paged record list,
 * both fetched with the session key header.
 */
package com.bravonor.zhizunkabao.mvp.store;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.TradeRecodeEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface TradeRecodeCovenant {
    interface View extends BaseView{
        void onGetAmountCountSuccess(BaseModel<Float> model);
        void onGetAmountCountFailure(BaseModel<Object> model);

        void onGetListSuccess(BaseModel<List<TradeRecodeEntity>> model);
        void onGetListFailure(BaseModel<Object> model);
    }
    interface Presenter{
        void getAmountCount();
        void getList(String id);
    }
    interface Stores{
        @GET("paymentDetail-queryAmountCount")
        Observable<BaseModel<Float>> getAmountCount(@Header("sessionKey") String sessionKey);

        @GET("paymentDetail-findList")
        Observable<BaseModel<List<TradeRecodeEntity>>> getList(@Header("sessionKey") String sessionKey, @Query("id") String id, @Query("pageSize") int size);
    }
}
