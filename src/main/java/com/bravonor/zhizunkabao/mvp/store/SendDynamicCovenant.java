/*
 * Contract for posting a store update with images. The view gets callbacks for the save and for
 * the count of posts the store may still make. The presenter takes the store id, the text and the
 * image paths, and Stores declares the multipart save and the count query.
 */
package com.bravonor.zhizunkabao.mvp.store;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface SendDynamicCovenant {

    interface View extends BaseView {

        void onSaveSuccess(BaseModel<String> model);

        void onSaveFailure(BaseModel<Object> model);

        /**
         * The count arrives in the data field as a String.
         */
        void onGetDynamicCountSuccess(BaseModel<String> model);

        void onGetDynamicCountFailure(BaseModel<Object> model);

    }

    interface Presenter {

        void saveDynamic(String storeId, String content, List<String> dynamicImages);

        void getDynamicCount(String storeId);

    }

    /**
     * Both calls carry the session key as a header. saveDynamic takes its text fields as a part
     * map and its images as a list of multipart parts.
     */
    interface Stores {

        /**
         * 保存
         */
        @Multipart
        @POST("storesDynamic-saveDynamic")
        Observable<BaseModel<Object>> saveDynamic(@Header("sessionKey") String sessionKey,
                @PartMap Map<String, RequestBody> params,
                @Part List<MultipartBody.Part> files);

        /**
         * 获取动态数量
         */
        @GET("storesDynamic-getUsableDynamicCount")
        Observable<BaseModel<String>> getUsableDynamicCount(@Header("sessionKey") String sessionKey,
                @Query("storeId") String storeId);

    }

}
