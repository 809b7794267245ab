/*
 * Contract for a store application screen. The view gets callbacks for saving and for loading
 * store categories. The presenter can upload an image for a store entity, save the store info with
 * an isSubmit flag, and load the categories, and Stores declares the three matching endpoints.
 */
package com.bravonor.zhizunkabao.mvp.store;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.StoreInfoEntity;
import com.bravonor.zhizunkabao.model.StoreTypeEntity;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface StoreApplyCovenant {

    interface View extends BaseView {

        void onSaveSuccess(BaseModel<String> model);

        void onSaveFailure(BaseModel<Object> model);

        void onGetStoreTypeSuccess(BaseModel<List<StoreTypeEntity>> model);

        void onGetStoreTypeFailure(BaseModel<Object> model);

    }

    interface Presenter {

        void upImage(StoreInfoEntity storeInfoEntity, File file);

        void saveStore(StoreInfoEntity storeInfoEntity, boolean isSubmit);

        void getStoreType();

    }

    /**
     * saveStore sends a prebuilt RequestBody unchanged with a JSON content-type header, so the
     * caller must serialize the store info to JSON first. Only saveStore and getStoreType send the
     * session key.
     */
    interface Stores {

        /**
         * Uploads one image as a single multipart part with no session key header. The reply's
         * data is a String.
         */
        @Multipart
        @POST("file-upload/uploadTempFile")
        Observable<BaseModel<String>> upImage(@Part MultipartBody.Part file);

        /**
         * 保存
         */
        @Headers({"Content-type:application/json; charset=utf-8"})
        @POST("store-saveByStore")
        Observable<BaseModel<String>> saveStore(@Header("sessionKey") String sessionKey,
                                                @Body RequestBody requestBody);

        /**
         * 获取商家分类
         */
        @GET("sysConfig-findStoreType")
        Observable<BaseModel<List<StoreTypeEntity>>> getStoreType(@Header("sessionKey") String sessionKey);

    }

}
