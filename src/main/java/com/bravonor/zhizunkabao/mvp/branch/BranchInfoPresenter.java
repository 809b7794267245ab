/*
 * Fetches the branch list through the Stores endpoint and hands each outcome to one of the view's
 * two callbacks. The session key is read from the view each time a request starts, and the
 * constructor attaches the view before any request can report to it.
 */
package com.bravonor.zhizunkabao.mvp.branch;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.StoreInfoEntity;

import java.util.List;

public class BranchInfoPresenter extends BasePresenter<BranchInfoCovenant.View, BranchInfoCovenant.Stores>
        implements BranchInfoCovenant.Presenter {

    public BranchInfoPresenter(BranchInfoCovenant.View view) {
        this.attachView(view);
    }

    @Override
    public void getBranchList() {
        addSubscription(appStores.getBranchList(mvpView.getSessionKey()), new ApiCallback<BaseModel<List<StoreInfoEntity>>>(mvpView) {

            @Override
            public void onSuccess(BaseModel<List<StoreInfoEntity>> model) {
                // Success needs both the flag and code 200; a flagged response with code 201 falls
                // to the else branch, which forwards the server's own code and message.
                if (model.isSuccess() && model.getCode() == 200){
                    // An empty list is treated like a missing one and becomes failure code 1000
                    // with a no-data message, so the success callback always gets at least one
                    // entry.
                    if (model.getData() != null && model.getData().size() > 0){
                        mvpView.onGetBranchListSuccess(model);
                    } else {
                        mvpView.onGetBranchListFailure(new BaseModel(false, 1000, "暂无数据"));
                    }
                } else {
                    mvpView.onGetBranchListFailure(new BaseModel(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetBranchListFailure(new BaseModel(false, code, msg));
            }
            @Override
            public void onFinish() {

            }
        });
    }
}
