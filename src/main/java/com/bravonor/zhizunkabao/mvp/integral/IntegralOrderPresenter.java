/*
 * Requests one page of exchange orders and reports it to the attached view. It uses the same
 * addSubscription and ApiCallback routing as the other presenters in this package.
 */
package com.bravonor.zhizunkabao.mvp.integral;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.IntegralOrderEntity;

import java.util.List;

public class IntegralOrderPresenter extends BasePresenter<IntegralOrderCovenant.View, IntegralOrderCovenant.Stores> implements IntegralOrderCovenant.Presenter {
    public IntegralOrderPresenter(IntegralOrderCovenant.View view) {
        this.attachView(view);
    }

    @Override
    public void getOrderList(int startRow) {

        // The page size is fixed at 10 and startRow is passed through unchanged, so the caller
        // alone chooses which slice to load.
        this.addSubscription(this.appStores.getOrderList(mvpView.getSessionKey(), startRow, 10), new ApiCallback<BaseModel<List<IntegralOrderEntity>>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<List<IntegralOrderEntity>> model) {
                if (model.isSuccess() && model.getCode() == 200) {
                    // A successful reply with a null or empty list becomes a failure with local
                    // code 1000 and a fixed message, so an empty page arrives through
                    // onGetOrderListFailure.
                    if (model.getData() != null && model.getData().size() > 0) {
                        mvpView.onGetOrderListSuccess(model);
                    } else {
                        mvpView.onGetOrderListFailure(new BaseModel<>(false, 1000, "暂无可兑换礼品"));
                    }
                } else {
                    mvpView.onGetOrderListFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetOrderListFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }

        });

    }
}
