/*
 * Declares the contract for the message-type screen: the view receives the type list or a failure
 * model, the presenter triggers one fetch, and Stores maps it to a GET that carries the session
 * key as a header.
 */
package com.bravonor.zhizunkabao.mvp.message;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.MessageTypeEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * Describe:消息父视图
 */

public interface MessageCovenant {

    interface View extends BaseView {

        void onGetMessageTypeSuccess(BaseModel<List<MessageTypeEntity>> model);

        void onGetMessageTypeFailure(BaseModel<Object> model);
    }

    interface Presenter {

        void getMessageType();
    }

    interface Stores {

        @GET("message-findTypeList")
        Observable<BaseModel<List<MessageTypeEntity>>> getMessageType(
                @Header("sessionKey") String key);

    }
}
