/*
 * Fetches five lists of users for one rush-buy goods item and passes each result to the attached
 * view. The constructor attaches the view. Each request method then builds an appStores call with
 * the view's session key, registers it through addSubscription, and maps the reply to one success
 * or one failure callback on the view. Three methods share the order-user endpoint and differ only
 * in the payStatus string. Every method uses the same rule: success needs the success flag, code
 * 200 and a non-empty list, and anything else becomes a failure model.
 */
package com.bravonor.zhizunkabao.mvp.rushbuy;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.RushbuyUserEntity;

import java.util.List;

public class RushBuyUserPartPresenter extends BasePresenter<RushbuyUserPartCovenant.View, RushbuyUserPartCovenant.Stores>
        implements RushbuyUserPartCovenant.Presenter {

    /**
     * attachView has to run before any request method, because each one reads the session key from
     * mvpView and reports back through it.
     */
    public RushBuyUserPartPresenter(RushbuyUserPartCovenant.View mvpView) {
        attachView(mvpView);
    }

    @Override
    public void getNoPay(String goodsId) {
        // Sends payStatus "0" to the order-user endpoint. getYesPay and getRefund call the same
        // endpoint with "1" and "2", so that string alone picks the list the server returns.
        addSubscription(appStores.getOrderUser(mvpView.getSessionKey(), goodsId, "0"), new ApiCallback<BaseModel<List<RushbuyUserEntity>>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<List<RushbuyUserEntity>> model) {
                // Both checks must pass. A reply with isSuccess true but a code other than 200
                // goes to the failure callback with the server's own code and message.
                if (model.isSuccess() && model.getCode() == 200) {
                    // A null or empty list is reported as a failure with the fixed code 1000 and
                    // message "暂无数据". For example, a reply with code 200 and a list of size 0
                    // reaches onGetNoPayFailure, never onGetNoPaySuccess.
                    if (model.getData() != null && model.getData().size() > 0) {
                        mvpView.onGetNoPaySuccess(model);
                    } else {
                        mvpView.onGetNoPayFailure(new BaseModel<Object>(false, 1000, "暂无数据"));
                    }
                } else {
                    mvpView.onGetNoPayFailure(new BaseModel<Object>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Errors from ApiCallback are rewrapped into a BaseModel with the same code and
                // message. The view then handles transport errors and rejected replies through one
                // failure method.
                mvpView.onGetNoPayFailure(new BaseModel<Object>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void getYesPay(String goodsId) {
        // Same flow as getNoPay, with payStatus "1" and the YesPay callbacks.
        addSubscription(appStores.getOrderUser(mvpView.getSessionKey(), goodsId, "1"), new ApiCallback<BaseModel<List<RushbuyUserEntity>>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<List<RushbuyUserEntity>> model) {
                if (model.isSuccess() && model.getCode() == 200) {
                    if (model.getData() != null && model.getData().size() > 0) {
                        mvpView.onGetYesPaySuccess(model);
                    } else {
                        mvpView.onGetYesPayFailure(new BaseModel<Object>(false, 1000, "暂无数据"));
                    }
                } else {
                    mvpView.onGetYesPayFailure(new BaseModel<Object>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetYesPayFailure(new BaseModel<Object>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void getRefund(String goodsId) {
        // Same flow as getNoPay, with payStatus "2" and the Refund callbacks.
        addSubscription(appStores.getOrderUser(mvpView.getSessionKey(), goodsId, "2"), new ApiCallback<BaseModel<List<RushbuyUserEntity>>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<List<RushbuyUserEntity>> model) {
                if (model.isSuccess() && model.getCode() == 200) {
                    if (model.getData() != null && model.getData().size() > 0) {
                        mvpView.onGetRefundSuccess(model);
                    } else {
                        mvpView.onGetRefundFailure(new BaseModel<Object>(false, 1000, "暂无数据"));
                    }
                } else {
                    mvpView.onGetRefundFailure(new BaseModel<Object>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetRefundFailure(new BaseModel<Object>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void getCanyu(String goodsId) {
        // Uses a separate endpoint that takes only the session key and goods id, with no
        // payStatus. The success, empty-list and failure handling match the other methods.
        addSubscription(appStores.getCanyuUser(mvpView.getSessionKey(), goodsId), new ApiCallback<BaseModel<List<RushbuyUserEntity>>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<List<RushbuyUserEntity>> model) {
                if (model.isSuccess() && model.getCode() == 200) {
                    if (model.getData() != null && model.getData().size() > 0) {
                        mvpView.onGetCanyuSuccess(model);
                    } else {
                        mvpView.onGetCanyuFailure(new BaseModel<Object>(false, 1000, "暂无数据"));
                    }
                } else {
                    mvpView.onGetCanyuFailure(new BaseModel<Object>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetCanyuFailure(new BaseModel<Object>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void getBang(String goodsId) {
        // Same handling as getCanyu against the getBangUser endpoint. The view receives the result
        // through the Bang callback pair.
        addSubscription(appStores.getBangUser(mvpView.getSessionKey(), goodsId), new ApiCallback<BaseModel<List<RushbuyUserEntity>>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<List<RushbuyUserEntity>> model) {
                if (model.isSuccess() && model.getCode() == 200) {
                    if (model.getData() != null && model.getData().size() > 0) {
                        mvpView.onGetBangSuccess(model);
                    } else {
                        mvpView.onGetBangFailure(new BaseModel<Object>(false, 1000, "暂无数据"));
                    }
                } else {
                    mvpView.onGetBangFailure(new BaseModel<Object>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetBangFailure(new BaseModel<Object>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
