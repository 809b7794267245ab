/*
 * Declares the contract for showing one message: the view supplies the message id and receives the
 * loaded entity or a failure model, while Stores maps the fetch to a GET with the session key
 * header and the id as a query parameter.
 */
package com.bravonor.zhizunkabao.mvp.message;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.MessageTypeEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Describe:展示信息详情
 */

public interface MessageDetailsCovenant {

    interface View extends BaseView {

        String getMessageId();

        void onGetDetailsSuccess(BaseModel<MessageTypeEntity> model);

        void onGetDetailsFailure(BaseModel<Object> model);

    }

    interface Presenter {
        void getDetails();
    }

    interface Stores {

        @GET("message-get")
        Observable<BaseModel<MessageTypeEntity>> getDetails(
                @Header("sessionKey") String key,
                @Query("id") String id);

    }
}
