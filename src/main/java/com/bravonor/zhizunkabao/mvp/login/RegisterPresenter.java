/*
 * Validates registration input taken from the view and, when it passes, issues the code and
 * register requests through the inherited appStores. Each reply becomes a success or failure
 * callback. Unlike the password-change presenter, phones are only checked for blankness, not
 * format, so code -2 never occurs here. A reply counts as success only with the success flag, code
 * 200 and, for registration, non-blank data.
 */
package com.bravonor.zhizunkabao.mvp.login;

import com.blankj.utilcode.util.StringUtils;
import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;

public class RegisterPresenter extends BasePresenter<RegisterCovenant.View, RegisterCovenant.Stores>
        implements RegisterCovenant.Presenter {

    public RegisterPresenter(RegisterCovenant.View view) {
        this.attachView(view);
    }

    @Override
    public void sendValidateCode() {
        // Only a blank or whitespace-only phone is rejected locally (-1); any other text, such as
        // "12ab", is sent to the server.
        if (StringUtils.isTrimEmpty(mvpView.getPhone())) {
            mvpView.onSendValidateCodeFailure(new BaseModel<>(false, -1, "请输入手机号！"));
        } else {
            mvpView.showLoading("发送验证码");
            addSubscription(appStores.sendValidateCode(mvpView.getSessionKey(), mvpView.getPhone()), new ApiCallback<BaseModel<Object>>(mvpView) {
                @Override
                public void onSuccess(BaseModel<Object> baseModel) {
                    // Both the flag and code 200 are required; otherwise the server's code and
                    // message are copied into a new failure model.
                    if (baseModel.isSuccess() && baseModel.getCode() == 200) {
                        // Overwrites the server message with a fixed confirmation text.
                        baseModel.setMessage("验证已发送");
                        mvpView.onSendValidateCodeSuccess(baseModel);
                    } else {
                        mvpView.onSendValidateCodeFailure(new BaseModel<>(false, baseModel.getCode(), baseModel.getMessage()));
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    mvpView.onSendValidateCodeFailure(new BaseModel<>(false, code, msg));
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }

    @Override
    public void register() {
        // Checks run in order and stop at the first failure: -1 for a blank phone, -3 for a blank
        // code, -4 for a code not exactly 6 characters, -5 for a blank password and -6 for a
        // password under 6 characters. Length is taken on the untrimmed text, so "12345 " passes
        // as a code.
        if (StringUtils.isTrimEmpty(mvpView.getPhone())) {
            mvpView.onRegisterFailure(new BaseModel<>(false, -1, "请输入手机号！"));
        } else if (StringUtils.isTrimEmpty(mvpView.getValidateCode())) {
            mvpView.onRegisterFailure(new BaseModel<>(false, -3, "请输入验证码！"));
        } else if (mvpView.getValidateCode().length() != 6) {
            mvpView.onRegisterFailure(new BaseModel<>(false, -4, "请输入6为验证码！"));
        } else if (StringUtils.isTrimEmpty(mvpView.getPassword())) {
            mvpView.onRegisterFailure(new BaseModel<>(false, -5, "请输入密码！"));
        } else if (mvpView.getPassword().length() < 6) {
            mvpView.onRegisterFailure(new BaseModel<>(false, -6, "密码至少6位！"));
        } else {
            mvpView.showLoading("注册中");
            // Values are re-read from the view for the request, so they match what was just
            // validated only if the view returns the same text.
            addSubscription(appStores.register(mvpView.getSessionKey(), mvpView.getPhone(), mvpView.getValidateCode(), mvpView.getPassword()), new ApiCallback<BaseModel<String>>(mvpView) {
                @Override
                public void onSuccess(BaseModel<String> baseModel) {
                    if (baseModel.isSuccess() && baseModel.getCode() == 200) {
                        // An empty data string is still reported as a failure with a fixed
                        // message, even when the code is 200.
                        if (!StringUtils.isTrimEmpty(baseModel.getData())) {
                            baseModel.setMessage("注册成功");
                            mvpView.onRegisterSuccess(baseModel);
                        } else {
                            mvpView.onRegisterFailure(new BaseModel<>(false, baseModel.getCode(), "注册失败"));
                        }
                    } else {
                        mvpView.onRegisterFailure(new BaseModel<>(false, baseModel.getCode(), baseModel.getMessage()));
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    mvpView.onRegisterFailure(new BaseModel<>(false, code, msg));
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }

}
