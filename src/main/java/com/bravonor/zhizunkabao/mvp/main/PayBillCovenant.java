/*
 * Declares the pay-bill screen's contract: Stores is a Retrofit service whose methods each send
 * the session key as a sessionKey header and return an Observable of BaseModel, Presenter lists
 * the calls the screen triggers, and View supplies location and receives a success or failure
 * callback per call.
 */
package com.bravonor.zhizunkabao.mvp.main;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.NearStoreInfoEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface PayBillCovenant {

    interface Stores {
        /**
         * Lists nearby stores; paging values travel as strings, and the longitude argument is sent
         * under the query name lon.
         */
        @GET("vipcard-findNearStore")
        Observable<BaseModel<List<NearStoreInfoEntity>>> getList(@Header("sessionKey") String sessionKey,
                                                                 @Query("lat") String lat,
                                                                 @Query("lon") String lng,
                                                                 @Query("pageIndex") String pageIndex,
                                                                 @Query("pageSize") String pageSize);

        @GET("userVipcard-getSysCardPaymentNeed")
        Observable<BaseModel<String>> getCardByNeed(@Header("sessionKey") String sessionKey,
                                                                  @Query("vipcardId") String id);

        /**
         * isAlign is passed through as a string query value; the presenter fixes it to "0".
         */
        @GET("userVipcard-gainSysCard")
        Observable<BaseModel<String>> getSysCard(@Header("sessionKey") String sessionKey,
                                                                  @Query("isAlign") String isAlign,
                                                                  @Query("vipcardId") String id);
    }
    interface Presenter{
        void getList(int pageIndex);
        void getCardByNeed(String vipcardId);
        void getSysCard(String id);

    }
    interface View extends BaseView {
        /**
         * Latitude and longitude come from the view as strings and are passed to the request
         * unchanged.
         */
        String getLat();

        String getLng();
        void onGetListSuccess(BaseModel<List<NearStoreInfoEntity>> model);

        void onGetListFailure(BaseModel<Object> model);

        void onGetCardByNeedSuccess(BaseModel<String> model);

        void onGetCardByNeedFailure(BaseModel<Object> model);

        void onGetSysCardSuccess(BaseModel<String> model);

        void onGetSysCardFailure(BaseModel<Object> model);
    }
}
