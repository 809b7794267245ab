/*
 * Runs the join-rush-buy screen's five requests, all following one pattern. Each request takes the
 * session key from the view and subscribes through addSubscription. A response with the success
 * flag set, code 200 and non-null data goes to the success callback. A 200 response with null data
 * becomes failure code 1000, any other response passes on its own code and message, and a
 * transport failure passes on ApiCallback's code and message. getBuyingDetails, doBuyingSave and
 * doFriendBuyingSave show a loading indicator before subscribing and hide it before routing either
 * outcome, while getUserInfo uses no indicator.
 */
package com.bravonor.zhizunkabao.mvp.rushbuy;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.BuyingSuccessEntity;
import com.bravonor.zhizunkabao.model.FriendBuyingEntity;
import com.bravonor.zhizunkabao.model.RushBuyEntity;
import com.bravonor.zhizunkabao.model.UserInfoEntity;

/**
 * 参与抢购页面逻辑处理
 */

public class PartakeRushBuyPresenter extends BasePresenter<PartakeRushBuyCovenant.View, PartakeRushBuyCovenant.Stores> implements PartakeRushBuyCovenant.Presenter {
    public PartakeRushBuyPresenter(PartakeRushBuyCovenant.View view) {
        // Sets mvpView, which every request reads for the session key and results.
        attachView(view);
    }

    @Override
    public void getUserInfo() {
        // Runs without a loading indicator, so it can run alongside other requests without
        // flashing a dialog.
        addSubscription(appStores.getUserInfo(mvpView.getSessionKey()), new ApiCallback<BaseModel<UserInfoEntity>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<UserInfoEntity> model) {
                if (model.isSuccess() && model.getCode() == 200) {
                    // Unlike the withdrawal presenter, null data here gets its own code 1000
                    // instead of the server's code.
                    if (model.getData() != null) {
                        mvpView.onGetUserInfoSuccess(model);
                    } else {
                        mvpView.onGetUserInfoFailure(new BaseModel<>(false, 1000, "暂无信息"));
                    }
                } else {
                    mvpView.onGetUserInfoFailure(
                            new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetUserInfoFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void getBuyingDetails(String goodsId) {
        // Must come before subscribing, and both callbacks call hide(), so the indicator is
        // cleared on any outcome.
        mvpView.showLoading("加载中...");
        addSubscription(appStores.getBuyingDetails(mvpView.getSessionKey(), goodsId), new ApiCallback<BaseModel<RushBuyEntity>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<RushBuyEntity> model) {
                // Hides first, so the indicator is gone before either the success or the failure
                // callback runs.
                mvpView.hide();
                if (model.isSuccess() && model.getCode() == 200) {
                    if (model.getData() != null) {
                        mvpView.onGetBuyingDetailsSuccess(model);
                    } else {
                        mvpView.onGetBuyingDetailsFailure(new BaseModel<>(false, 1000, "暂无信息"));
                    }
                } else {
                    mvpView.onGetBuyingDetailsFailure(
                            new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Transport failures also clear the indicator before reporting.
                mvpView.hide();
                mvpView.onGetBuyingDetailsFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void getBuyingShareDetails(String id) {
        // Sends the id as a query parameter through a GET.
        addSubscription(appStores.getBuyingShareDetails(mvpView.getSessionKey(), id), new ApiCallback<BaseModel<RushBuyEntity>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<RushBuyEntity> model) {
                mvpView.hide();
                if (model.isSuccess() && model.getCode() == 200) {
                    if (model.getData() != null) {
                        mvpView.onGetBuyingShareDetailsSuccess(model);
                    } else {
                        mvpView.onGetBuyingShareDetailsFailure(new BaseModel<>(false, 1000, "暂无信息"));
                    }
                } else {
                    mvpView.onGetBuyingShareDetailsFailure(
                            new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetBuyingShareDetailsFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void doBuyingSave(String storeId, String goodsId) {
        // Shown before the save request, so repeated taps happen under a visible loading state.
        mvpView.showLoading("抢购中");
        addSubscription(appStores.doBuyingSave(mvpView.getSessionKey(), storeId, goodsId), new ApiCallback<BaseModel<BuyingSuccessEntity>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<BuyingSuccessEntity> model) {
                // Clears the indicator before the success, code 1000 or server-error branch runs.
                mvpView.hide();
                if (model.isSuccess() && model.getCode() == 200) {
                    if (model.getData() != null) {
                        mvpView.onDoBuyingSaveSuccess(model);
                    } else {
                        mvpView.onDoBuyingSaveFailure(new BaseModel<>(false, 1000, "暂无信息"));
                    }
                } else {
                    mvpView.onDoBuyingSaveFailure(
                            new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Clears the indicator on transport failure too, so no save attempt leaves it
                // showing.
                mvpView.hide();
                mvpView.onDoBuyingSaveFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void doFriendBuyingSave(String buyingId) {
        // Same show-then-hide pattern as doBuyingSave, with the friend's buying id as the only
        // form field.
        mvpView.showLoading("帮抢中");
        addSubscription(appStores.doFriendBuyingSave(mvpView.getSessionKey(), buyingId), new ApiCallback<BaseModel<FriendBuyingEntity>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<FriendBuyingEntity> model) {
                mvpView.hide();
                if (model.isSuccess() && model.getCode() == 200) {
                    if (model.getData() != null) {
                        mvpView.onDoFriendBuyingSaveSuccess(model);
                    } else {
                        // A 200 response without a payload is reported as failure code 1000, not
                        // as success.
                        mvpView.onDoFriendBuyingSaveFailure(new BaseModel<>(false, 1000, "暂无信息"));
                    }
                } else {
                    mvpView.onDoFriendBuyingSaveFailure(
                            new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Clears the indicator before passing on the transport code and message.
                mvpView.hide();
                mvpView.onDoFriendBuyingSaveFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
