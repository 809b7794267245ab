/*
 * Loads the current user and submits withdrawals for the withdrawal screen. doWithdraw first runs
 * local checks in a fixed order: name not blank, amount not blank, amount at least 10, and amount
 * not above the cached balance. The first failing check reports through onDoWithdrawFailure and
 * returns without a network call. Only after all checks pass does it show loading and post the
 * request. Every response, from the server or from transport, ends in exactly one success or
 * failure callback.
 */
package com.bravonor.zhizunkabao.mvp.putforward;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.UserInfoEntity;

/**
 * 提现页面逻辑处理
 */

public class PutForwardPresenter extends BasePresenter<PutForwardCovenant.View, PutForwardCovenant.Stores> implements PutForwardCovenant.Presenter {
    public PutForwardPresenter(PutForwardCovenant.View view) {
        // Sets mvpView before either request reads the session key or the form values.
        attachView(view);
    }

    @Override
    public void getSessionUser() {
        addSubscription(appStores.getSessionUser(mvpView.getSessionKey()), new ApiCallback<BaseModel<UserInfoEntity>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<UserInfoEntity> model) {
                // The null-data check sits in the same condition, so a 200 response with no user
                // goes to failure with the server's own code and message, not a separate code.
                if (model.isSuccess() && model.getCode() == 200 && model.getData() != null) {
                    mvpView.onGetSessionUserSuccess(model);
                } else {
                    mvpView.onGetSessionUserFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetSessionUserFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void doWithdraw() {
        // isTrimEmpty treats a name made only of spaces as blank, giving code -1.
        if (StringUtils.isTrimEmpty(mvpView.getRealName())) {
            mvpView.onDoWithdrawFailure(new BaseModel<>(false, -1, "请输入真实姓名！"));
            return;
        }

        if (StringUtils.isTrimEmpty(mvpView.getAmount())) {
            mvpView.onDoWithdrawFailure(new BaseModel<>(false, -2, "请输入提现金额！"));
            return;
        }

        // Must follow the blank check, because Double.valueOf throws NumberFormatException on ""
        // or any other non-numeric text, and nothing here catches it. Example: "9.99" fails with
        // -2, which is the same code as a blank amount, while "10" passes.
        if (Double.valueOf(mvpView.getAmount()) < 10) {
            mvpView.onDoWithdrawFailure(new BaseModel<>(false, -2, "提现金额最低10元！"));
            return;
        }

        // Reads the float stored under "USER_BALANCE" in the "APP_LOGIN_INFO" preferences. It
        // defaults to 0 when the key is missing and is widened to double.
        double allAmount = SPUtils.getInstance("APP_LOGIN_INFO").getFloat("USER_BALANCE", 0);
        // A zero balance is always rejected. Otherwise, a balance of 50.0 rejects "60" with -3 but
        // accepts "50", because equality passes.
        if (allAmount == 0 || allAmount < Double.valueOf(mvpView.getAmount())) {
            mvpView.onDoWithdrawFailure(new BaseModel<>(false, -3, "余额不足！"));
            return;
        }

        // Shown only once every local check has passed, so failed validation never shows the
        // indicator.
        mvpView.showLoading("提交中...");

        // clientType is always "2". The name and amount are read from the view again, so they are
        // the values just validated unless the view changes between calls.
        addSubscription(appStores.doWithdraw(mvpView.getSessionKey(), mvpView.getRealName(), "2", mvpView.getAmount()), new ApiCallback<BaseModel<String>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<String> model) {
                // The String payload is not checked for null before reporting success.
                if (model.isSuccess() && model.getCode() == 200) {
                    mvpView.onDoWithdrawSuccess(model);
                } else {
                    mvpView.onDoWithdrawFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onDoWithdrawFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
