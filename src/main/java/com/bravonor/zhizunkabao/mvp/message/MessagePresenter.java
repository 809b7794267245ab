/*
 * Fetches the list of message types for the message view, sending the session key from the view
 * and reporting either the list or a failure model; no loading indicator is shown or hidden here.
 */
package com.bravonor.zhizunkabao.mvp.message;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.MessageTypeEntity;

import java.util.List;

public class MessagePresenter extends BasePresenter<MessageCovenant.View, MessageCovenant.Stores>
        implements MessageCovenant.Presenter {

    public MessagePresenter(MessageCovenant.View view) {
        attachView(view);
    }

    @Override
    public void getMessageType() {
        addSubscription(appStores.getMessageType(mvpView.getSessionKey()), new ApiCallback<BaseModel<List<MessageTypeEntity>>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<List<MessageTypeEntity>> model) {
                // Success requires a non-null model, the success flag and code 200; otherwise the
                // server's code and message are forwarded.
                if (model != null && model.isSuccess() && model.getCode() == 200) {
                    // An empty or missing type list is reported as a failure with code 1000 rather
                    // than as success.
                    if (model.getData() != null && model.getData().size() > 0) {
                        mvpView.onGetMessageTypeSuccess(model);
                    } else {
                        mvpView.onGetMessageTypeFailure(new BaseModel<>(false, 1000, "获取信息失败"));
                    }
                } else {
                    mvpView.onGetMessageTypeFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetMessageTypeFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
