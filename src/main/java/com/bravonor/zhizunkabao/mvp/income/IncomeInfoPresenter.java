/*
 * Issues the income screen's requests and routes each outcome to the attached view. Receipt lists
 * go to the receipt list callbacks, summaries go to the info callbacks, and red mark updates go to
 * their own pair. Each method passes the view's session key, registers the Observable with
 * addSubscription, and leaves onFinish empty. A server reply counts as success only when isSuccess
 * is true and the code is 200.
 */
package com.bravonor.zhizunkabao.mvp.income;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.PayAmountCountEntity;
import com.bravonor.zhizunkabao.model.ReceiptEntity;

import java.util.List;

/**
 * 收入信息类
 */

public class IncomeInfoPresenter extends BasePresenter<IncomeInfoCovenant.View, IncomeInfoCovenant.Stores>
        implements IncomeInfoCovenant.Presenter {

    // 构造方法
    public IncomeInfoPresenter(IncomeInfoCovenant.View baseView) {
        attachView(baseView);
    }

    /**
     * Loads today's collection summary for one store. A 200 reply without a data body becomes a
     * failure that keeps the server code but uses the message 获取信息失败.
     */
    @Override
    public void getStorePayAmountInfo(String storeId) {
        addSubscription(appStores.getStorePayAmountInfo(mvpView.getSessionKey(), storeId),
                new ApiCallback<BaseModel<PayAmountCountEntity>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<PayAmountCountEntity> result) {
                // 请求成功
                if (result != null && result.isSuccess() && result.getCode() == 200) {
                    if (result.getData() != null)
                        mvpView.onGetInfoSuccess(result);
                    else
                        mvpView.onGetInfoFailure(new BaseModel<>(false, result.getCode(), "获取信息失败"));
                } else
                    mvpView.onGetInfoFailure(new BaseModel<>(false, result.getCode(), result.getMessage()));

            }

            @Override
            public void onFailure(int code, String msg) {
                // 请求出错
                mvpView.onGetInfoFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Loads a store's receipts 20 at a time. receiptType is fixed at "2", and lastId is sent as
     * the id query used for paging.
     */
    @Override
    public void getStoreReceiptList(String storeId, String lastId) {
        // 请求列表
        addSubscription(appStores.getStoreReceiptList(mvpView.getSessionKey(), storeId, "2", lastId, "20"),
                new ApiCallback<BaseModel<List<ReceiptEntity>>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<List<ReceiptEntity>> result) {
                // 请求成功
                if (result != null && result.isSuccess() && result.getCode() == 200) {
                    // A null or empty page is reported as failure code 1000 with 获取信息失败, not as an
                    // empty success.
                    if (result.getData() != null && result.getData().size() > 0)
                        mvpView.onGetReceiptListSuccess(result);
                    else
                        mvpView.onGetReceiptListFailure(new BaseModel<>(false, 1000, "获取信息失败"));
                } else
                    mvpView.onGetReceiptListFailure(new BaseModel<>(false, result.getCode(), result.getMessage()));

            }

            @Override
            public void onFailure(int code, String msg) {
                // 请求出错
                mvpView.onGetReceiptListFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Loads today's promotion income using only the session key. It reports through the same
     * onGetInfoSuccess and onGetInfoFailure as getStorePayAmountInfo.
     */
    @Override
    public void getUserTuiGuangInfo() {
        addSubscription(appStores.getUserTuiGuangInfo(mvpView.getSessionKey()),
                new ApiCallback<BaseModel<PayAmountCountEntity>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<PayAmountCountEntity> result) {
                // 请求成功
                if (result != null && result.isSuccess() && result.getCode() == 200) {
                    if (result.getData() != null)
                        mvpView.onGetInfoSuccess(result);
                    else
                        mvpView.onGetInfoFailure(new BaseModel<>(false, result.getCode(), "获取信息失败"));
                } else
                    mvpView.onGetInfoFailure(new BaseModel<>(false, result.getCode(), result.getMessage()));

            }

            @Override
            public void onFailure(int code, String msg) {
                // 请求出错
                mvpView.onGetInfoFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Loads the member's receipts 20 per page. Here "2" is sent as notReceiptType, whereas the
     * store list sends "2" as receiptType. The id argument carries the paging id.
     */
    @Override
    public void getUserReceiptList(String id) {
        // 请求列表
        addSubscription(appStores.getUserReceiptList(mvpView.getSessionKey(), id, "2", "20"),
                new ApiCallback<BaseModel<List<ReceiptEntity>>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<List<ReceiptEntity>> result) {
                // 请求成功
                if (result != null && result.isSuccess() && result.getCode() == 200) {
                    // Uses the same empty page rule as the store list: no items means failure code
                    // 1000.
                    if (result.getData() != null && result.getData().size() > 0)
                        mvpView.onGetReceiptListSuccess(result);
                    else
                        mvpView.onGetReceiptListFailure(new BaseModel<>(false, 1000, "获取信息失败"));
                } else
                    mvpView.onGetReceiptListFailure(new BaseModel<>(false, result.getCode(), result.getMessage()));

            }

            @Override
            public void onFailure(int code, String msg) {
                // 请求出错
                mvpView.onGetReceiptListFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void upNoRed(String type) {
        String actionUrl;
        // Picks the POST path. Type "1" uses zbUser-updateIncomeChangeRead, and any other value,
        // including null, uses store-updateIncomeRead. For example, upNoRed("2") posts to
        // store-updateIncomeRead.
        if ("1".equals(type)) {
            actionUrl = "zbUser-updateIncomeChangeRead";
        } else {
            actionUrl = "store-updateIncomeRead";
        }

        // actionUrl fills the {actionUrl} path segment of the Stores POST, so only the two paths
        // chosen above can be sent.
        addSubscription(appStores.upNoRed(mvpView.getSessionKey(), actionUrl),
                new ApiCallback<BaseModel<Object>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<Object> result) {
                // Only this branch reports success. Any other reply is forwarded with the server's
                // own code and message.
                if (result != null && result.isSuccess() && result.getCode() == 200) {
                    mvpView.onUpNoRedSuccess(result);
                } else {
                    mvpView.onUpNoRedFailure(new BaseModel<>(false, result.getCode(), result.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onUpNoRedFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
