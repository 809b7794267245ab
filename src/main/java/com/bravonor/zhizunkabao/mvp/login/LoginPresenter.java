/*
 * Drives two login routes. A caller-supplied code goes straight to the user-info request, while
 * phone and password from the view are validated before the password request. A reply counts as
 * success only when flagged successful, with code 200 and data present. Everything else reaches
 * the view through the matching failure callback, including validation errors with negative codes
 * and errors passed to onFailure.
 */
package com.bravonor.zhizunkabao.mvp.login;

import com.blankj.utilcode.util.StringUtils;
import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.WeChatBackEntity;

public class LoginPresenter extends BasePresenter<LoginCovenant.View, LoginCovenant.Stores>
        implements LoginCovenant.Presenter {

    public LoginPresenter(LoginCovenant.View view) {
        this.attachView(view);
    }

    @Override
    public void getWxUserInfo(String data) {

        // Loading is shown unconditionally because this route has no validation step.
        mvpView.showLoading("正在登录");
        addSubscription(appStores.getWxUserInfo(mvpView.getSessionKey(), data),
                new ApiCallback<BaseModel<WeChatBackEntity>>(mvpView) {
                    @Override
                    public void onSuccess(BaseModel<WeChatBackEntity> baseModel) {
                        if (baseModel.isSuccess() && baseModel.getCode() == 200) {
                            // A successful reply with null data is still treated as a failure with
                            // a fixed message, so onGetWxUserInfoSuccess always receives non-null
                            // data.
                            if (baseModel.getData() != null) {
                                mvpView.onGetWxUserInfoSuccess(baseModel);
                            } else {
                                mvpView.onGetWxUserInfoFailure(new BaseModel<>(false, baseModel.getCode(), "登录失败"));
                            }
                        } else {
                            mvpView.onGetWxUserInfoFailure(new BaseModel<>(false, baseModel.getCode(), baseModel.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.onGetWxUserInfoFailure(new BaseModel<>(false, code, msg));
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void passwordLogin() {
        // Ordered checks stop at the first failure: blank phone gives -1, blank password -3, and a
        // password under 6 characters -4. Phone format is not checked and -2 is unused, so phone
        // "abc" with password "123456" goes to the server.
        if (StringUtils.isTrimEmpty(mvpView.getPhone())) {
            mvpView.onLoginFailure(new BaseModel<>(false, -1, "请输入手机号！"));
        } else if (StringUtils.isTrimEmpty(mvpView.getPassword())) {
            mvpView.onLoginFailure(new BaseModel<>(false, -3, "请输入密码！"));
        } else if (mvpView.getPassword().length() < 6) {
            mvpView.onLoginFailure(new BaseModel<>(false, -4, "密码至少6位！"));
        } else {
            mvpView.showLoading("正在登录");
            addSubscription(appStores.passwordLogin(mvpView.getSessionKey(), mvpView.getPhone(), mvpView.getPassword()),
                    new ApiCallback<BaseModel<String>>(mvpView) {
                        @Override
                        public void onSuccess(BaseModel<String> baseModel) {
                            if (baseModel.isSuccess() && baseModel.getCode() == 200) {
                                // The returned string must be non-blank for the login to count. A
                                // blank one becomes a failure with the server's code, for example
                                // 200, and a fixed message.
                                if (!StringUtils.isTrimEmpty(baseModel.getData())) {
                                    mvpView.onLoginSuccess(baseModel);
                                } else {
                                    mvpView.onLoginFailure(new BaseModel<>(false, baseModel.getCode(), "登录失败"));
                                }
                            } else {
                                mvpView.onLoginFailure(new BaseModel<>(false, baseModel.getCode(), baseModel.getMessage()));
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onLoginFailure(new BaseModel<>(false, code, msg));
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
        }
    }

}
