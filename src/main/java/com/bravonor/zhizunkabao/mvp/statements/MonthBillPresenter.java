/*
 * Requests the month total for the view's store and maps the reply to the view's success or
 * failure callback.
 */
package com.bravonor.zhizunkabao.mvp.statements;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.YesterdayAmountEntity;

public class MonthBillPresenter extends BasePresenter<MonthBillCovenant.View, MonthBillCovenant.Stores>
        implements MonthBillCovenant.Presenter {

    public MonthBillPresenter(MonthBillCovenant.View mvpView) {
        attachView(mvpView);
    }

    @Override
    public void getMonthBill(String month) {
        addSubscription(appStores.getMonthBill(mvpView.getSessionKey(),
                mvpView.getStoreId(), month), new ApiCallback<BaseModel<YesterdayAmountEntity>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<YesterdayAmountEntity> model) {
                // A null data field is not checked here. Any reply with the success flag set and
                // code 200 goes to onGetMonthBillSuccess, so the view receives it even when data
                // is null.
                if (model.isSuccess() && model.getCode() == 200) {
                    mvpView.onGetMonthBillSuccess(model);
                } else {
                    mvpView.onGetMonthBillFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int i, String msg) {
                // Transport errors pass their code and message straight through.
                mvpView.onGetMonthBillFailure(new BaseModel<>(false, i, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
