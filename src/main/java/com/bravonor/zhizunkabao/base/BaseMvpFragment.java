/*
 * Fragment base that creates its presenter after the base onCreate and detaches it on destroy, so
 * mvpPresenter is null before onCreate.
 */
package com.bravonor.zhizunkabao.base;

import android.os.Bundle;

/**
 * 带Presenter的Fragment基类
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {
    protected P mvpPresenter;

    protected abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpPresenter = createPresenter();
    }

    @Override
    public void onDestroy() {
        // createPresenter may return null, so the view is detached only when a presenter exists.
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        super.onDestroy();
    }
}
