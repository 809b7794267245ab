/*
 * Loads yesterday's total and the list of receipt entries for the store the view names, and turns
 * each reply into a call to the view's success or failure method. Both requests go through
 * addSubscription with an ApiCallback built on the view, and take the session key and store id
 * from the view at call time. Failures found in the reply body and failures from the transport
 * both reach the same failure callback, as a new BaseModel whose success flag is false.
 */
package com.bravonor.zhizunkabao.mvp.statements;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.ReceiptEntity;
import com.bravonor.zhizunkabao.model.YesterdayAmountEntity;

import java.util.List;

public class FinancialStatementsPresenter extends BasePresenter<FinancialStatementsCovenant.View, FinancialStatementsCovenant.Stores>
        implements FinancialStatementsCovenant.Presenter {

    public FinancialStatementsPresenter(FinancialStatementsCovenant.View mvpView) {
        attachView(mvpView);
    }

    @Override
    public void getYesterdayAmount() {
        addSubscription(appStores.getYesterdayAmount(mvpView.getSessionKey(),
                mvpView.getStoreId()), new ApiCallback<BaseModel<YesterdayAmountEntity>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<YesterdayAmountEntity> model) {
                // Success needs all three of these: the success flag, code 200 and non-null data.
                // A 200 reply with null data is reported as a failure that carries the server's
                // code and message.
                if (model.isSuccess() && model.getCode() == 200 && model.getData() != null) {
                    mvpView.onGetYesterdayAmountSuccess(model);
                } else {
                    mvpView.onGetYesterdayAmountFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int i, String msg) {
                mvpView.onGetYesterdayAmountFailure(new BaseModel<>(false, i, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void getList(String id) {
        // The page size is fixed at 20 and receiptType at "2". The id argument is passed through
        // exactly as given.
        addSubscription(appStores.getList(mvpView.getSessionKey(),
                mvpView.getStoreId(), id, 20, "2"), new ApiCallback<BaseModel<List<ReceiptEntity>>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<List<ReceiptEntity>> model) {
                if (model.isSuccess() && model.getCode() == 200) {
                    // A 200 reply with an empty or null list becomes a failure with the local code
                    // 1000 and a no-data message, so the view can tell it apart from server
                    // errors, which keep the server's code. For example, a reply of code 200 with
                    // data [] reaches onGetListFailure with code 1000.
                    if (model.getData() != null && model.getData().size() > 0) {
                        mvpView.onGetListSuccess(model);
                    } else {
                        mvpView.onGetListFailure(new BaseModel<>(false, 1000, "暂无数据"));
                    }
                } else {
                    mvpView.onGetListFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int i, String msg) {
                // Transport errors keep the code and message that were given to onFailure.
                mvpView.onGetListFailure(new BaseModel<>(false, i, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
