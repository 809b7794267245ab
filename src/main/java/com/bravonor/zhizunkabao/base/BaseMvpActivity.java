/*
 * Activity base that creates its presenter before the base onCreate runs and detaches it in
 * onDestroy.
 */
package com.bravonor.zhizunkabao.base;

import android.os.Bundle;

/**
 * 带Presenter的Activity基类
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {
    protected P mvpPresenter;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created before super.onCreate, so code run from the base class's
        // onCreate can already reach mvpPresenter.
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        super.onDestroy();
    }
}
