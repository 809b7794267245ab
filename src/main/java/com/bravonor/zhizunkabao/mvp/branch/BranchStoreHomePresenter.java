/*
 * Loads one store's details and routes the result to the view's success or failure callback. Both
 * the session key and the store id come from the view when the request starts, and any server
 * error or transport failure is rewrapped into a BaseModel for the failure callback.
 */
package com.bravonor.zhizunkabao.mvp.branch;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.StoreInfoEntity;

public class BranchStoreHomePresenter extends BasePresenter<BranchStoreHomeCovenant.View, BranchStoreHomeCovenant.Stores>
        implements BranchStoreHomeCovenant.Presenter {

    public BranchStoreHomePresenter(BranchStoreHomeCovenant.View view) {
        this.attachView(view);
    }

    @Override
    public void getStoreInfo() {
        addSubscription(appStores.getStoreInfo(mvpView.getSessionKey(), mvpView.getStoreId()),
                new ApiCallback<BaseModel<StoreInfoEntity>>(mvpView) {

            @Override
            public void onSuccess(BaseModel<StoreInfoEntity> model) {
                // Only a set success flag combined with code 200 counts as success; any other code
                // goes to the else branch with the server's code and message.
                if (model.isSuccess() && model.getCode() == 200){
                    // Only null data is rejected here, with local code 1000; a present but empty
                    // entity still reaches the success callback.
                    if (model.getData() != null){
                        mvpView.onGetStoreInfoSuccess(model);
                    } else {
                        mvpView.onGetStoreInfoFailure(new BaseModel(false, 1000, "暂无数据"));
                    }
                } else {
                    mvpView.onGetStoreInfoFailure(new BaseModel(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetStoreInfoFailure(new BaseModel(false, code, msg));
            }
            @Override
            public void onFinish() {

            }
        });
    }
}
