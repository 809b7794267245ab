/*
 * Generic presenter where V is the view and S is a Retrofit service interface. attachView stores
 * the view and creates the service from AppClient's Retrofit. addSubscription checks connectivity,
 * ties the request to the view's lifecycle, runs it on the IO scheduler and delivers results on
 * the main thread. detachView clears both references.
 */
package com.bravonor.zhizunkabao.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.ParameterizedType;

public class BasePresenter<V, S> {
    protected S appStores;
    public V mvpView;

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
        appStores = AppClient.getAppRetrofit().create(getClz());
    }

    public Class<S> getClz() {
        // Reads the second type argument of the direct superclass, so class XPresenter extends
        // BasePresenter<XView, XStores> yields XStores. A raw or direct BasePresenter has no
        // parameterized superclass and this cast throws.
        return (Class<S>) ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[1];
    }

    public void detachView() {
        onUnSubscription();
        mvpView = null;
        appStores = null;
    }

    public void onUnSubscription() {
    }

    public void addSubscription(Observable observable, DefaultObserver defaultObserver) {
        LogUtils.e("addSubscription", "------NetworkUtils.isConnected()=" + NetworkUtils.isConnected());
        if (!NetworkUtils.isConnected()) {
            ((ApiCallback) defaultObserver).onFailure(800, "无法连接到网络");
            return;
        }
        LifecycleTransformer transformer = bindUntilEvent();
        // Only BaseActivity and BaseFragment views supply a lifecycle transformer; other views get
        // no automatic disposal.
        if (transformer != null) {
            observable = observable.compose(transformer);
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    public LifecycleTransformer bindUntilEvent() {
        if (mvpView instanceof BaseActivity) {
            return ((BaseActivity) mvpView).bindToLifecycle();
        } else if (mvpView instanceof BaseFragment) {
            return ((BaseFragment) mvpView).bindToLifecycle();
        } else {
            return null;
        }
    }

    public Context getContext() {
        if (mvpView != null) {
            if (mvpView instanceof Activity) {
                return (Activity) mvpView;
            } else if (mvpView instanceof Fragment) {
                // Returns null while the fragment is detached.
                return ((Fragment) mvpView).getActivity();
            } else if (mvpView instanceof android.app.Fragment) {
                return ((android.app.Fragment) mvpView).getActivity();
            }
            return null;
        } else {
            return null;
        }
    }
}
