/*
 * Declares the contracts for setting a store logo: an image upload endpoint, a store update
 * endpoint with a variable path, and the view and presenter roles. The presenter reads the store
 * id and a type value from the view, can hand a compressed file back through showCompressFile, and
 * reports the update through one success and one failure callback.
 */
package com.bravonor.zhizunkabao.mvp.store;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface StoreLogoSettingCovenant {
    interface Stores {
        /**
         * 图片上传
         */
        @Multipart
        @POST("file-upload/uploadTempFile")
        Observable<BaseModel<String>> upImage(@Part MultipartBody.Part part);

        /**
         * 更新店铺
         */
        @Headers("Content-type:application/json; charset=utf-8")
        @POST("store-{upPath}")
        Observable<BaseModel<Object>> update(@Header("sessionKey") String sessionKey,
                                            @Path("upPath") String upPath,
                                            @Body RequestBody requestBody);
    }

    interface View extends BaseView {
        /**
         * 获取店铺 ID
         */
        String getStoreId();

        int getType();

        void showCompressFile(File file);

        void onUpdateSuccess(BaseModel<Object> model);
        void onUpdateFailure(BaseModel<Object> model);
    }

    interface Presenter {
        /**
         * The upPath passed here chooses which store-prefixed endpoint the update is posted to.
         */
        void update(String upPath);
    }
}
