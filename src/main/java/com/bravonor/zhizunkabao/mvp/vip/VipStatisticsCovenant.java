/*
 * Defines the statistics screen's four operations: yesterday's amount, the member count, a member
 * list and an update called updateRed. Each has a success and a failure callback. The view
 * supplies the store id and hold type. The presenter's arguments (cardDivide, pageSize, send)
 * differ from the store's parameters, so they reach the server only through however the
 * implementation maps them. Every store call carries the session key header.
 */
package com.bravonor.zhizunkabao.mvp.vip;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.VipInfoEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VipStatisticsCovenant {

    interface View extends BaseView {
        String getStoreId ();
        String getHoldType ();

        /**
         * The two counts come back as strings, as in the member-report contract; the list and
         * updateRed callbacks use the same success and failure pattern.
         */
        void onGetYesterdayAmountSuccess (BaseModel<String> m);
        void onGetYesterdayAmountFailure (BaseModel<Object> m);

        /**
         * 回调结果
         */
        void onGetMemberCountSuccess (BaseModel<String> m);
        void onGetMemberCountFailure (BaseModel<Object> m);

        void onGetVipListSuccess (BaseModel<List<VipInfoEntity>> m);
        void onGetVipListFailure (BaseModel<Object> m);

        void onUpdateRedSuccess (BaseModel<Object> m);
        void onUpdateRedFailure (BaseModel<Object> m);
    }

    interface Presenter {
        void getYesterdayAmount ();

        /**
         * 获取会员数
         */
        void getMemberCount (String cardDivide);

        void getVipList (int pageSize);
        void updateRed (int send);


    }

    interface Stores {
        /**
         * Unlike the same endpoint in the member-report store, this call sends only storeId, with
         * no holdType.
         */
        @GET("achievement-getCountForReportOnYesterday")
        Observable<BaseModel<String>> getYesterdayAmount (
                @Header("sessionKey") String sessionKey,
                @Query("storeId") String storeId
        );

        @GET("achievement-getCountForReport")
        Observable<BaseModel<String>> getMemberCount (
                @Header("sessionKey") String sessionKey,
                @Query("storeId") String storeId,
                @Query("holdType") String holdType
        );

        /**
         * The list filters travel as a JSON request body rather than query parameters. The static
         * header sets a JSON content type, so the RequestBody must already hold serialized JSON.
         */
        @Headers("Content-type:application/json; charset=utf-8")
        @POST("achievement-queryUserVipCardList")
        Observable<BaseModel<List<VipInfoEntity>>> getVipList (
                @Header("sessionKey") String sessionKey,
                @Body RequestBody fetchBean
        );

        @POST("{actionUrl}")
        @FormUrlEncoded
        Observable<BaseModel<Object>> updateRed(
                @Header("sessionKey") String sessionKey,
                @Path("actionUrl") String actionUrl,
                @Field("storeId") String storeId
        );
    }
}
