/*
 * Turns the alliance screen's actions into calls on the Stores service and translates each
 * response into one View callback, either success or failure. Each operation passes the View's
 * session key, wraps the Observable with an ApiCallback, and registers it through addSubscription.
 * A response counts as success only when isSuccess is true and the code is 200. Anything else, and
 * any onFailure, is repacked as a new BaseModel<Object> with success set to false, carrying the
 * code and message. Start, process and delete show a loading indicator, hide it on both paths, and
 * on success replace the model's code with the caller's row index.
 */
package com.bravonor.zhizunkabao.mvp.alliance;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.AllianceEntity;

import java.util.List;

public class AlliancePresenter extends BasePresenter<AllianceCovenant.View, AllianceCovenant.Stores> implements AllianceCovenant.Presenter {

    /**
     * Registers the view with the base presenter; the operations below reach it as mvpView.
     */
    public AlliancePresenter(AllianceCovenant.View view) {
        attachView(view);
    }

    @Override
    public void getAlianceList(int pageIndex) {
        String typePath = "store-nearByStores";
        // Type 2 maps to storeAlignment-myAlignmentRequests; 3, 0 or any other value falls through
        // to storeAlignment-getAlignments.
        if (mvpView.getType() == 1) {
            typePath = "store-nearByStores";
        } else if (mvpView.getType() == 2) {
            typePath = "storeAlignment-myAlignmentRequests";
        } else {
            typePath = "storeAlignment-getAlignments";
        }
        // The page index is turned into a string by pageIndex + "" (3 becomes "3"), and the page
        // size is fixed at "10".
        addSubscription(appStores.getAlianceList(typePath,
                mvpView.getSessionKey(),
                mvpView.getStoreId(),
                pageIndex + "",
                "10"), new ApiCallback<BaseModel<List<AllianceEntity>>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<List<AllianceEntity>> model) {
                if (model.isSuccess() && model.getCode() == 200) {
                    // A null or empty page is sent to the failure callback with code 1000 and a
                    // fixed message rather than to the success callback.
                    if (model.getData() != null && model.getData().size() > 0) {
                        mvpView.onGetAllianceListSuccess(model);
                    } else {
                        mvpView.onGetAllianceListFailure(new BaseModel<Object>(false, 1000, "暂无收货地址"));
                    }
                } else {
                    mvpView.onGetAllianceListFailure(new BaseModel<Object>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // Failures reported by ApiCallback keep its code and message unchanged.
                mvpView.onGetAllianceListFailure(new BaseModel<Object>(false, code, message));
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void startAlignment(int index, String storeId, String targetStoreId) {
        // The loading indicator shown here is hidden first in both onSuccess and onFailure, before
        // the view callback runs.
        mvpView.showLoading("处理中");
        addSubscription(appStores.startAlignment(mvpView.getSessionKey(),
                storeId, targetStoreId), new ApiCallback<BaseModel<String>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<String> model) {
                mvpView.hide();
                if (model.isSuccess() && model.getCode() == 200) {
                    // The server's message and code are overwritten: the message becomes a fixed
                    // success text and the code becomes index. For example, index 4 reaches
                    // onStartAlignmentSuccess as code 4, which identifies the row that started the
                    // request.
                    model.setMessage("请求结盟成功");
                    model.setCode(index);
                    mvpView.onStartAlignmentSuccess(model);
                } else {
                    mvpView.onStartAlignmentFailure(new BaseModel<Object>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                mvpView.hide();
                mvpView.onStartAlignmentFailure(new BaseModel<Object>(false, code, message));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void processAlignmentRequest(int index, String alignId, String storeId, String targetStoreId, String processStatus) {
        mvpView.showLoading("处理中");
        addSubscription(appStores.processAlignmentRequest(mvpView.getSessionKey(),
                alignId, storeId, targetStoreId, processStatus),
                new ApiCallback<BaseModel<String>>(mvpView) {
                    @Override
                    public void onSuccess(BaseModel<String> model) {
                        mvpView.hide();
                        if (model.isSuccess() && model.getCode() == 200) {
                            // Here the message is replaced with processStatus itself, so the view
                            // gets back the result value it sent, with the row index in code.
                            model.setMessage(processStatus);
                            model.setCode(index);
                            mvpView.onProcessAlignmentRequestSuccess(model);
                        } else {
                            mvpView.onProcessAlignmentFailure(new BaseModel<Object>(false, model.getCode(), model.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        mvpView.hide();
                        mvpView.onProcessAlignmentFailure(new BaseModel<Object>(false, code, message));
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void deleteAlignment(int index, String storeId, String alignId) {
        mvpView.showLoading("处理中");
        addSubscription(appStores.deleteAlignment(mvpView.getSessionKey(),
                storeId, alignId), new ApiCallback<BaseModel<String>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<String> model) {
                mvpView.hide();
                if (model.isSuccess() && model.getCode() == 200) {
                    // Same repacking as in startAlignment: a fixed message, and the code set to
                    // the row index.
                    model.setMessage("取消成功");
                    model.setCode(index);
                    mvpView.onDeleteAlignmentSuccess(model);
                } else {
                    mvpView.onDeleteAlignmentFailure(new BaseModel<Object>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                mvpView.hide();
                mvpView.onDeleteAlignmentFailure(new BaseModel<Object>(false, code, message));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void updateRed() {
        // Sends status "0" for the view's own store id; unlike the operations above it, this one
        // shows and hides no loading indicator.
        addSubscription(appStores.updateRed(mvpView.getSessionKey(),
                mvpView.getStoreId(), "0"), new ApiCallback<BaseModel<Object>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<Object> model) {
                if (model.isSuccess() && model.getCode() == 200) {
                    mvpView.onUpdateRedSuccess(model);
                } else {
                    mvpView.onUpdateRedFailure(new BaseModel<Object>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                mvpView.onUpdateRedFailure(new BaseModel<Object>(false, code, message));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
