/*
 * Loads a list of integer goods counts for the view's session and store and forwards it to the
 * view. The reply counts as success only when the success flag is set, the code is 200 and the
 * list holds at least one entry.
 */
package com.bravonor.zhizunkabao.mvp.rushbuy;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;

import java.util.List;

public class RushBuyManagePresenter extends BasePresenter<RushbuyManageCovenant.View, RushbuyManageCovenant.Stores> implements RushbuyManageCovenant.Presenter {
    public RushBuyManagePresenter(RushbuyManageCovenant.View mvpView) {
        attachView(mvpView);
    }

    @Override
    public void getGoodsCount() {

        addSubscription(appStores.getGoodsCount(mvpView.getSessionKey(), mvpView.getStoreId()), new ApiCallback<BaseModel<List<Integer>>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<List<Integer>> model) {
                if (model.isSuccess() == true && model.getCode() == 200) {
                    // A null or empty list becomes a failure with code 1000 and a fixed message,
                    // so the view never gets a success with no counts.
                    if (model.getData() != null && model.getData().size() > 0) {
                        mvpView.onGetGoodsCountSuccess(model);
                    } else {
                        mvpView.onGetGoodsCountFailure(new BaseModel<>(false, 1000, "暂无收货地址"));
                    }
                } else {
                    mvpView.onGetGoodsCountFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetGoodsCountFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
