/*
 * Loads the integral count and a list of integral records for the attached view. Both methods pass
 * a Stores observable and an ApiCallback to addSubscription, and each callback sends the reply to
 * the matching success or failure method. Every failure is rewrapped as BaseModel<Object> with the
 * flag false.
 */
package com.bravonor.zhizunkabao.mvp.integral;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.IntegralInfoEntity;

import java.util.List;

public class IntegralRecodePresenter extends BasePresenter<IntegralRecodeCovenant.View, IntegralRecodeCovenant.Stores> implements IntegralRecodeCovenant.Presenter {

    public IntegralRecodePresenter(IntegralRecodeCovenant.View view) {
        this.attachView(view);
    }

    @Override
    public void getCount() {
        this.addSubscription(this.appStores.getCount(this.mvpView.getSessionKey()), new ApiCallback<BaseModel<Integer>>(mvpView) {

            @Override
            public void onSuccess(BaseModel<Integer> model) {
                // The count needs non-null data as well as the flag and code 200, so
                // onGetCountSuccess always receives a non-null Integer.
                if (model.isSuccess() && model.getCode() == 200 && model.getData() != null) {
                    mvpView.onGetCountSuccess(model);
                } else {
                    mvpView.onGetCountFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetCountFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }

        });
    }

    @Override
    public void getList(String id) {
        // The id is sent to the server unchanged, together with a fixed page size of 20.
        this.addSubscription(this.appStores.getList(this.mvpView.getSessionKey(), id, 20), new ApiCallback<BaseModel<List<IntegralInfoEntity>>>(mvpView) {

            @Override
            public void onSuccess(BaseModel<List<IntegralInfoEntity>> model) {

                if (model.isSuccess() && model.getCode() == 200) {
                    // A null or empty record list is reported as a failure with local code 1000
                    // and a fixed message.
                    if (model.getData() != null && model.getData().size() > 0) {
                        mvpView.onGetListSuccess(model);
                    } else {
                        mvpView.onGetListFailure(new BaseModel<>(false, 1000, "暂无记录"));
                    }
                } else {
                    mvpView.onGetListFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                // Transport failures use the same failure callback as server rejections.
                mvpView.onGetListFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }

        });
    }

}
