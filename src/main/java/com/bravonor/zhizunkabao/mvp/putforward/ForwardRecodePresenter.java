/*
 * Drives the withdrawal-record screen. Each request reads the session key from the attached view,
 * subscribes to the matching Stores call through the inherited addSubscription, and routes the
 * outcome to one success or one failure callback on the view. Server rejections and transport
 * failures are both turned into a BaseModel with the success flag false plus a code and message,
 * so the view handles one failure shape. Neither request shows or hides a loading indicator, and
 * both onFinish hooks are empty.
 */
package com.bravonor.zhizunkabao.mvp.putforward;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.ForwardInfoEntity;

import java.util.List;

/**
 * 提现记录页面逻辑处理
 */

public class ForwardRecodePresenter extends BasePresenter<ForwardRecodeCovenant.View, ForwardRecodeCovenant.Stores> implements ForwardRecodeCovenant.Presenter {
    public ForwardRecodePresenter(ForwardRecodeCovenant.View view) {
        // Attaching here means mvpView is already set when getAmountCount or getList first reads
        // the session key.
        attachView(view);
    }

    @Override
    public void getAmountCount() {
        addSubscription(appStores.getAmountCount(mvpView.getSessionKey()), new ApiCallback<BaseModel<Float>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<Float> model) {
                // Both checks must pass: a body with success true but code 500 goes to the failure
                // callback with the server's code and message.
                if (model.isSuccess() && model.getCode() == 200) {
                    mvpView.onGetAmountCountSuccess(model);
                } else {
                    mvpView.onGetAmountCountFailure(
                            new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetAmountCountFailure(
                        new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void getList(String page) {
        // The page size is fixed at 20 and the page string is passed through unchanged. For
        // example, getList("2") requests id=2&pageSize=20.
        addSubscription(appStores.getList(mvpView.getSessionKey(), page, 20), new ApiCallback<BaseModel<List<ForwardInfoEntity>>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<List<ForwardInfoEntity>> model) {
                if (model.isSuccess() && model.getCode() == 200) {
                    // A null list and an empty list are both treated as failure with code 1000,
                    // not as a success with nothing to show.
                    if (model.getData() != null && model.getData().size() > 0) {
                        mvpView.onGetListSuccess(model);
                    } else {
                        mvpView.onGetListFailure(new BaseModel<>(false, 1000, "暂无记录"));
                    }
                } else {
                    mvpView.onGetListFailure(
                            new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Transport errors pass through the code and message supplied by ApiCallback.
                mvpView.onGetListFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
