/*
 * Drives phone-number registration for a view that supplies the phone, validation code, password
 * and session key. Each action first runs local checks and reports the first one that fails to the
 * view with a negative code. Only then does it show a loading message and hand the matching
 * appStores request and an ApiCallback to addSubscription. A server reply counts as success only
 * when isSuccess() is true and the code is 200; any other reply or transport failure becomes a
 * failure BaseModel carrying the server or error code.
 */
package com.bravonor.zhizunkabao.mvp.login;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;

public class SettingPresenter extends BasePresenter<RegisterCovenant.View, RegisterCovenant.Stores> implements RegisterCovenant.Presenter {

    public SettingPresenter(RegisterCovenant.View view) {
        attachView(view);
    }

    /**
     * 发送验证码
     */
    @Override
    public void sendValidateCode() {
        // Checks run in order and return at the first failure, so an empty phone yields -1 and a
        // malformed one yields -2, and no request is sent in either case.
        if (StringUtils.isTrimEmpty(mvpView.getPhone())) {
            mvpView.onSendValidateCodeFailure(new BaseModel(false, -1, "请输入手机号！"));
            return;
        }
        if (!RegexUtils.isMobileExact(mvpView.getPhone())) {
            mvpView.onSendValidateCodeFailure(new BaseModel(false, -2, "请输入正确的手机号！"));
            return;
        }
        mvpView.showLoading("发送验证码");
        addSubscription(appStores.sendValidateCode(mvpView.getSessionKey(), mvpView.getPhone()), new ApiCallback<BaseModel<Object>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<Object> model) {
                // Both conditions must hold: a reply with isSuccess() true but a code other than
                // 200 is still reported as a failure with the server's own message. On success the
                // message is replaced by a local confirmation text before the view receives the
                // model.
                if (model.isSuccess() && model.getCode() == 200) {
                    model.setMessage("验证已发送");
                    mvpView.onSendValidateCodeSuccess(model);
                } else {
                    mvpView.onSendValidateCodeFailure(new BaseModel(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mvpView.onSendValidateCodeFailure(new BaseModel(false, errorCode, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 注册
     */
    @Override
    public void register() {
        // Register repeats the two phone checks, then checks the code and the password; codes -1
        // to -6 tell the view which field failed.
        if (StringUtils.isTrimEmpty(mvpView.getPhone())) {
            mvpView.onRegisterFailure(new BaseModel(false, -1, "请输入手机号！"));
            return;
        }
        if (!RegexUtils.isMobileExact(mvpView.getPhone())) {
            mvpView.onRegisterFailure(new BaseModel(false, -2, "请输入正确的手机号！"));
            return;
        }
        if (StringUtils.isTrimEmpty(mvpView.getValidateCode())) {
            mvpView.onRegisterFailure(new BaseModel(false, -3, "请输入验证码！"));
            return;
        }
        // Length is measured on the raw string, so "12345" fails here with -4 while "123456"
        // passes; the characters are not checked for digits.
        if (mvpView.getValidateCode().length() != 6) {
            mvpView.onRegisterFailure(new BaseModel(false, -4, "请输入6为验证码！"));
            return;
        }
        if (StringUtils.isTrimEmpty(mvpView.getPassword())) {
            mvpView.onRegisterFailure(new BaseModel(false, -5, "请输入密码！"));
            return;
        }
        // Only a minimum applies here: five characters give -6, and six or more pass.
        if (mvpView.getPassword().length() < 6) {
            mvpView.onRegisterFailure(new BaseModel(false, -6, "密码至少6位！"));
            return;
        }
        mvpView.showLoading("注册中");
        addSubscription(appStores.register(mvpView.getSessionKey(), mvpView.getPhone(), mvpView.getValidateCode(), mvpView.getPassword()), new ApiCallback<BaseModel<String>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<String> model) {
                if (model.isSuccess() && model.getCode() == 200) {
                    // A 200 reply counts as a registration only if its data string is non-blank; a
                    // blank one is reported as a failure that keeps the 200 code.
                    if (!StringUtils.isTrimEmpty(model.getData())) {
                        model.setMessage("注册成功");
                        mvpView.onRegisterSuccess(model);
                    } else {
                        mvpView.onRegisterFailure(new BaseModel(false, model.getCode(), "注册失败"));
                    }
                } else {
                    mvpView.onRegisterFailure(new BaseModel(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mvpView.onRegisterFailure(new BaseModel(false, errorCode, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
