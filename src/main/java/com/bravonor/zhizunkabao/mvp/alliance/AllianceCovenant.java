/*
 * Declares the contract for the store alliance screen: a View that supplies the store id and list
 * type, with one success and one failure callback per operation; a Presenter holding the
 * operations the screen triggers; and Stores, a Retrofit service whose methods each return an
 * RxJava Observable of a BaseModel. Every Stores call takes a sessionKey header. The presenter
 * reads that key and the store id from the View, calls Stores, and reports the outcome back
 * through the View's callbacks.
 */
package com.bravonor.zhizunkabao.mvp.alliance;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.AllianceEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AllianceCovenant {

    interface View extends BaseView {

        String getStoreId();

        /**
         * Selects which list endpoint getAlianceList calls: 1 for nearby stores, 2 for this
         * store's own alignment requests, and any other value for its alignments.
         */
        int getType();

        /**
         * Called only when the list response has code 200 and a non-empty list; an empty list
         * arrives at the failure callback instead.
         */
        void onGetAllianceListSuccess(BaseModel<List<AllianceEntity>> baseModel);

        void onGetAllianceListFailure(BaseModel<Object> baseModel);

        /**
         * On the start, process and delete success callbacks, the model's code holds the row index
         * passed to the presenter, not the server's status code.
         */
        void onStartAlignmentSuccess(BaseModel<String> baseModel);

        void onStartAlignmentFailure(BaseModel<Object> baseModel);

        void onProcessAlignmentRequestSuccess(BaseModel<String> baseModel);

        void onProcessAlignmentFailure(BaseModel<Object> baseModel);

        void onDeleteAlignmentSuccess(BaseModel<String> baseModel);

        void onDeleteAlignmentFailure(BaseModel<Object> baseModel);

        void onUpdateRedSuccess(BaseModel<Object> baseModel);

        void onUpdateRedFailure(BaseModel<Object> baseModel);
    }

    interface Presenter {

        void getAlianceList(int pageIndex);

        void startAlignment(int index, String storeId, String targetStoreId);

        void processAlignmentRequest(int index, String alignId,
                                     String storeId, String targetStoreId,
                                     String processStatus);

        void deleteAlignment(int index, String storeId, String alignId);

        void updateRed();
    }


    interface Stores {

        /**
         * The relative path comes from typePath, so this one method serves all three list
         * endpoints; paging values are sent as strings.
         */
        @GET("{typePath}")
        Observable<BaseModel<List<AllianceEntity>>> getAlianceList(
                @Path("typePath") String typePath,
                @Header("sessionKey") String sessionKey,
                @Query("storeId") String storeId,
                @Query("pageIndex") String pageIndex,
                @Query("pageSize") String pageSize
        );

        @GET("storeAlignment-startAlignment")
        Observable<BaseModel<String>> startAlignment(
                @Header("sessionKey") String sessionKey,
                @Query("storeId") String storeId,
                @Query("acceptstore") String targetStoreId
        );

        @GET("storeAlignment-processAlignmentRequest")
        Observable<BaseModel<String>> processAlignmentRequest(
                @Header("sessionKey") String sessionKey,
                @Query("id") String alignId,
                @Query("storeId") String storeId,
                @Query("requirestore") String targetStoreId,
                @Query("result") String processStatus
        );

        @GET("storeAlignment-deleteAlignment")
        Observable<BaseModel<String>> deleteAlignment(
                @Header("sessionKey") String sessionKey,
                @Query("storeId") String storeId,
                @Query("id") String alignId
        );

        /**
         * The only POST in this service; storeId and status go as form fields rather than query
         * parameters.
         */
        @FormUrlEncoded
        @POST("store-updatePendingAlignment")
        Observable<BaseModel<Object>> updateRed(
                @Header("sessionKey") String sessionKey,
                @Field("storeId") String storeId,
                @Field("status") String alignmentType
        );

    }
}
