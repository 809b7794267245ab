/*
 * Loads one message for the details view: getDetails shows a loading indicator, sends the view's
 * session key and message id through the Stores request, then hides the indicator and reports
 * either the entity or a failure model back to the view.
 */
package com.bravonor.zhizunkabao.mvp.message;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.MessageTypeEntity;

public class MessageDetailsPresenter extends
        BasePresenter<MessageDetailsCovenant.View, MessageDetailsCovenant.Stores>
        implements MessageDetailsCovenant.Presenter {

    public MessageDetailsPresenter(MessageDetailsCovenant.View view) {
        attachView(view);
    }

    @Override
    public void getDetails() {
        mvpView.showLoading("加载中");
        addSubscription(appStores.getDetails(mvpView.getSessionKey(), mvpView.getMessageId()),
                new ApiCallback<BaseModel<MessageTypeEntity>>(mvpView) {
                    @Override
                    public void onSuccess(BaseModel<MessageTypeEntity> model) {
                        mvpView.hide();
                        // A response counts as success only when its flag is set and its code is
                        // 200; a successful response with no data is turned into a failure with
                        // code 1000.
                        if (model != null && model.isSuccess() && model.getCode() == 200) {
                            if (model.getData() != null) {
                                mvpView.onGetDetailsSuccess(model);
                            } else {
                                mvpView.onGetDetailsFailure(new BaseModel<>(false, 1000, "获取信息失败"));
                            }
                        } else {
                            mvpView.onGetDetailsFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.hide();
                        // Transport or callback-level failures keep the code and message given by
                        // ApiCallback.
                        mvpView.onGetDetailsFailure(new BaseModel<>(false, code, msg));
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }



}
