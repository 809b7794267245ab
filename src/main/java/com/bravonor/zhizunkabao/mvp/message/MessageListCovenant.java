/*
 * Declares the contract for a paged message list of one type: the view supplies the type and
 * receives a page or a failure, and can also receive a single message's details; Stores maps these
 * to a JSON POST and a GET.
 */
package com.bravonor.zhizunkabao.mvp.message;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.MessageTypeEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Describe:消息列表
 */

public interface MessageListCovenant {

    interface View extends BaseView {

        int getMessageType();

        void onGetMessageListSuccess(BaseModel<List<MessageTypeEntity>> model);

        void onGetMessageListFailure(BaseModel<Object> model);

        void onGetDetailsSuccess(BaseModel<MessageTypeEntity> model);

        void onGetDetailsFailure(BaseModel<Object> model);

    }

    interface Presenter {

        void getMessageList(int index);

        void getDetails(String id);
    }

    interface Stores {

        /**
         * The body is a prebuilt JSON RequestBody; this header and the presenter's media type both
         * declare UTF-8 JSON.
         */
        @Headers("Content-type:application/json; charset=utf-8")
        @POST("message-findList")
        Observable<BaseModel<List<MessageTypeEntity>>> geMessagetList(
                @Header("sessionKey") String key,
                @Body RequestBody body);

        /**
         * Same endpoint and parameters as the details contract.
         */
        @GET("message-get")
        Observable<BaseModel<MessageTypeEntity>> getDetails(
                @Header("sessionKey") String key,
                @Query("id") String id);
    }
}
