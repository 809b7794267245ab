/*
 * Declares the contract for submitting feedback: the view supplies text, phone and local image
 * paths, Stores offers an image upload and a JSON save, and the presenter exposes the whole
 * submission plus the upload step.
 */
package com.bravonor.zhizunkabao.mvp.mine;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface FeedbackCovenant {

    interface View extends BaseView {

        String getContent();

        String getPhone();

        List<String> getImages();

        void onSaveSuccess(BaseModel<Object> data);

        void onSaveFailure(BaseModel<Object> data);
    }

    interface Stores {

        @Headers({"Content-Type: application/json;charset=UTF-8"})
        @POST("sysFeedback-save")
        Observable<BaseModel<Object>> saveFeedBack(
                @Header("sessionKey") String key,
                @Body RequestBody body);

        /**
         * Multipart upload of already built file parts; unlike the save call it sends no session
         * key header, and it returns the stored file references as strings.
         */
        @Multipart
        @POST("file-upload/uploadTempFiles")
        Observable<BaseModel<List<String>>> upLoadImages(@Part List<MultipartBody.Part> part);
    }

    interface Presenter {

        void saveFeedBack();

        void upLoadImages(List<File> index);

    }

}
