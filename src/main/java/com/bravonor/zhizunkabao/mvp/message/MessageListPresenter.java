/*
 * Fetches pages of messages for the list view and, on request, a single message's details. Each
 * call reads the session key from the view, sends one Stores request through addSubscription, and
 * routes the parsed response to the matching success or failure callback on the view. Neither call
 * shows or hides a loading indicator.
 */
package com.bravonor.zhizunkabao.mvp.message;

import com.alibaba.fastjson.JSONObject;
import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.MessageTypeEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MessageListPresenter extends
        BasePresenter<MessageListCovenant.View, MessageListCovenant.Stores>
        implements MessageListCovenant.Presenter {

    public MessageListPresenter(MessageListCovenant.View view) {
        attachView(view);
    }

    @Override
    public void getMessageList(int index) {
        // Builds an object holding messageType and a nested page object with a fixed page size;
        // for type 2 and index 1 the body carries messageType 2 and page with index 1 and limit
        // 20, the index passed through unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("messageType", mvpView.getMessageType());
        Map<String, Object> page = new HashMap<>();
        page.put("index", index);
        page.put("limit", 20);
        params.put("page", page);
        // fastjson turns the nested maps into a JSON string, which is wrapped as a UTF-8 JSON
        // request body.
        RequestBody param = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONObject.toJSON(params).toString());
        addSubscription(appStores.geMessagetList(mvpView.getSessionKey(), param),
                new ApiCallback<BaseModel<List<MessageTypeEntity>>>(mvpView) {
                    @Override
                    public void onSuccess(BaseModel<List<MessageTypeEntity>> model) {
                        if (model.isSuccess() && model.getCode() == 200) {
                            // An empty or missing list is reported through the failure callback
                            // with code 1000, so the view gets no success call for an empty page.
                            if (model.getData() != null && model.getData().size() > 0) {
                                mvpView.onGetMessageListSuccess(model);
                            } else {
                                mvpView.onGetMessageListFailure(new BaseModel<>(false, 1000, "暂无数据"));
                            }
                        } else {
                            // Server-side rejections pass the server's own code and message to the
                            // view.
                            mvpView.onGetMessageListFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.onGetMessageListFailure(new BaseModel<>(false, code, msg));
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    @Override
    public void getDetails(String id) {
        addSubscription(appStores.getDetails(mvpView.getSessionKey(), id),
                new ApiCallback<BaseModel<MessageTypeEntity>>(mvpView) {
                    @Override
                    public void onSuccess(BaseModel<MessageTypeEntity> model) {
                        if (model != null && model.isSuccess() && model.getCode() == 200) {
                            if (model.getData() != null) {
                                mvpView.onGetDetailsSuccess(model);
                            } else {
                                // A successful response without data becomes a code 1000 failure.
                                mvpView.onGetDetailsFailure(new BaseModel<>(false, 1000, "获取信息失败"));
                            }
                        } else {
                            mvpView.onGetDetailsFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.onGetDetailsFailure(new BaseModel<>(false, code, msg));
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
