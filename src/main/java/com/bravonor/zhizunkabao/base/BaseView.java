/*
 * Contract for the view side of a presenter: toasts, HUD states, context, lifecycle checks and
 * login or session access.
 */
package com.bravonor.zhizunkabao.base;

import android.content.Context;

public interface BaseView {
    void showToast(int resId);

    void showToast(String msg);

    void showDefault();

    void showLoading(String str);

    void showWarning(String str);

    void showSuccess(String str);

    void showError(String str);

    void hide();

    void showProgress(int value);

    Context getMContext();

    boolean isFinish();

    boolean isLogin();

    String getSessionKey();

    void gotoLogin();
}
