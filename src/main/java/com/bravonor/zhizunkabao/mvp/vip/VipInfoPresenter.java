/*
 * Fetches the three parts of the member report for the view's store id and hold type, and forwards
 * each result to the matching view callback. Each method is an independent request registered
 * through addSubscription with an ApiCallback. None reads another's result, so they may be issued
 * in any order. The three methods differ in what counts as empty data, and so in which failure
 * code the view receives.
 */
package com.bravonor.zhizunkabao.mvp.vip;

import com.blankj.utilcode.util.StringUtils;
import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.VipInfoEntity;

import java.util.List;

public class VipInfoPresenter extends BasePresenter<VipInfoCovenant.View, VipInfoCovenant.Stores> implements VipInfoCovenant.Presenter {

    public VipInfoPresenter (VipInfoCovenant.View view) {
        attachView(view);
    }

    @Override
    public void getYesterdayAmount() {
        addSubscription(appStores.getYesterdayAmount(mvpView.getSessionKey(), mvpView.getStoreId(), mvpView.getHoldType()), new ApiCallback<BaseModel<String>>(mvpView) {

            @Override
            public void onSuccess(BaseModel<String> model) {
                // Null data is merged into the server-error branch, so the view gets the server's
                // code and message rather than 1000. An empty string still counts as success here.
                if (model.isSuccess() && model.getCode() == 200 && model.getData() != null) {
                    mvpView.onGetYesterdayAmountSuccess(model);
                } else {
                    mvpView.onGetYesterdayAmountFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int code, String message) {
                // Transport errors pass through the ApiCallback's own code and message unchanged.
                mvpView.onGetYesterdayAmountFailure(new BaseModel<>(false, code, message));
            }
        });
    }


    @Override
    public void getMemberCount() {
        addSubscription(appStores.getMemberCount(mvpView.getSessionKey(), mvpView.getStoreId(), mvpView.getHoldType()), new ApiCallback<BaseModel<String>>(mvpView) {

            @Override
            public void onSuccess(BaseModel<String> model) {
                if (model.isSuccess() && model.getCode() == 200) {
                    // StringUtils.isTrimEmpty treats null, "" and whitespace alike, so any of them
                    // becomes a failure with code 1000 and not a count.
                    if (!StringUtils.isTrimEmpty(model.getData())) {
                        mvpView.onGetMemberCountSuccess(model);
                    } else {
                        mvpView.onGetMemberCountFailure(new BaseModel<>(false, 1000, "暂无数据"));
                    }
                } else {
                    mvpView.onGetMemberCountFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int code, String message) {
                mvpView.onGetMemberCountFailure(new BaseModel<>(false, code, message));
            }
        });
    }

    @Override
    public void getList(String id) {
        // Every page requests 20 rows; the id argument is passed straight through as the id query
        // parameter.
        addSubscription(appStores.getList(mvpView.getSessionKey(), mvpView.getStoreId(), mvpView.getHoldType(), id, 20), new ApiCallback<BaseModel<List<VipInfoEntity>>>(mvpView) {

            @Override
            public void onSuccess(BaseModel<List<VipInfoEntity>> model) {
                if (model.isSuccess() && model.getCode() == 200) {
                    // A null list or a list of size 0 is reported as failure code 1000, so
                    // onGetListSuccess only ever sees at least one row.
                    if (model.getData() != null&&model.getData().size()>0) {
                        mvpView.onGetListSuccess(model);
                    } else {
                        mvpView.onGetListFailure(new BaseModel<>(false, 1000, "暂无数据"));
                    }
                } else {
                    mvpView.onGetListFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int code, String message) {
                mvpView.onGetListFailure(new BaseModel<>(false, code, message));
            }
        });
    }

}
