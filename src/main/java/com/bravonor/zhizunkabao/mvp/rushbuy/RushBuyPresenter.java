/*
 * Loads rush-buy entries for a status, requests refunds and marks the entries of a status as read,
 * reporting each result to the view. The list call builds a JSON request body from a page index, a
 * fixed limit and the view's state. The other two calls pass plain values to the store. Every
 * reply goes through the same check of success flag plus code 200 before the view's success method
 * is called.
 */
package com.bravonor.zhizunkabao.mvp.rushbuy;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.PageParamsEntity;
import com.bravonor.zhizunkabao.model.RushBuyEntity;
import com.bravonor.zhizunkabao.model.RushBuyListRequestParams;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RushBuyPresenter extends BasePresenter<RushbuyCovenant.View, RushbuyCovenant.Stores> implements RushbuyCovenant.Presenter {
    public RushBuyPresenter(RushbuyCovenant.View mvpView) {
        attachView(mvpView);
    }

    @Override
    public void getList(int index) {
        PageParamsEntity page = new PageParamsEntity();
        page.setIndex(index);
        // The limit is fixed at 20 per page, and the index is passed through unchanged.
        page.setLimit(20);
        RushBuyListRequestParams params = new RushBuyListRequestParams();
        params.setPage(page);
        params.setStatus(mvpView.getState());
        Gson gson = new Gson();
        // The body is whatever Gson produces from the params object, with a nested page object
        // holding the index and limit alongside the status.
        String requestBody = gson.toJson(params, new TypeToken<RushBuyListRequestParams>() {
        }.getType());
        // The body is tagged as UTF-8 JSON, so it is sent with that content type.
        RequestBody list = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody);
        addSubscription(appStores.getList(mvpView.getSessionKey(), list), new ApiCallback<BaseModel<List<RushBuyEntity>>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<List<RushBuyEntity>> model) {
                if (model.isSuccess() == true && model.getCode() == 200) {
                    // An empty page is reported as failure code 1000, which is also what a caller
                    // paging past the end receives.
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
            public void onFailure(int code, String msg) {
                mvpView.onGetListFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void applyRefund(String id) {
        // The refund request shows a loading indicator, and both callbacks close it before
        // notifying the view.
        mvpView.showLoading("申请退款");
        addSubscription(appStores.applyRefund(mvpView.getSessionKey(), id), new ApiCallback<BaseModel<Object>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<Object> model) {
                mvpView.hide();
                if (model.isSuccess() == true && model.getCode() == 200) {
                    mvpView.onApplyRefundSuccess(model);
                } else {
                    mvpView.onApplyRefundFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.hide();
                mvpView.onApplyRefundFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void updateBuyingRead() {
        // The int state is sent as its decimal string, so state 2 becomes "2". This call uses no
        // loading indicator.
        addSubscription(appStores.updateBuyingRead(mvpView.getSessionKey(),mvpView.getState()+""), new ApiCallback<BaseModel<Object>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<Object> model) {
                if (model.isSuccess() == true && model.getCode() == 200) {
                    mvpView.onUpdateBuyingReadSuccess(model);
                } else {
                    mvpView.onUpdateBuyingReadFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onUpdateBuyingReadFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
