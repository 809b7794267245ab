/*
 * RxJava observer base for network calls. onNext hands the model to onSuccess, and both an error
 * and normal completion end in onFinish.
 */
package com.bravonor.zhizunkabao.base;

import io.reactivex.observers.DefaultObserver;
import retrofit2.HttpException;

/**
 * 网络请求回调：网络或HTTP错误转为onFailure，并隐藏页面的等待框
 */
public abstract class ApiCallback<M> extends DefaultObserver<M> {
    private BaseView mView;

    public ApiCallback(BaseView view) {
        this.mView = view;
    }

    public abstract void onSuccess(M model);

    public abstract void onFailure(int code, String msg);

    public abstract void onFinish();

    @Override
    public void onNext(M model) {
        onSuccess(model);
    }

    @Override
    public void onError(Throwable e) {
        if (mView != null) {
            // The wait dialog is hidden here only on error. On completion, hiding it is left to
            // the subclass's onFinish.
            mView.hide();
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // An HTTP error keeps its status code. For example, 500 gives code 500 and the message
            // 服务器异常(500).
            onFailure(httpException.code(), "服务器异常(" + httpException.code() + ")");
        } else {
            // Any other throwable, such as a timeout or a JSON parse failure, is reported with
            // code 801.
            onFailure(801, "网络连接失败");
        }
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
