/*
 * Fetches order totals per status for the current session and reports them to the attached view.
 * The constructor attaches the view. getOrderStatusTotal then passes the store request and a
 * callback to addSubscription, and the callback turns both server rejections and transport
 * failures into the same failure model.
 */
package com.bravonor.zhizunkabao.mvp.rushbuy;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;

public class RushBuyActivityPresenter extends BasePresenter<RushBuyActivityCovenant.View, RushBuyActivityCovenant.Stores> implements RushBuyActivityCovenant.Presenter {
    public RushBuyActivityPresenter(RushBuyActivityCovenant.View mvpView) {
        attachView(mvpView);
    }

    @Override
    public void getOrderStatusTotal() {
        addSubscription(appStores.getOrderStatusTotal(mvpView.getSessionKey()), new ApiCallback<BaseModel<int[]>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<int[]> model) {
                // Both the success flag and code 200 must hold. If either is off, the reply goes
                // to the view as a failure carrying the server's code and message.
                if (model.isSuccess() == true && model.getCode() == 200) {
                    mvpView.onGetOrderStatusTotalSuccess(model);
                } else {
                    mvpView.onGetOrderStatusTotalFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetOrderStatusTotalFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
