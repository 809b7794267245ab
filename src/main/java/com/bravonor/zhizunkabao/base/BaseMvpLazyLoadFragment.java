/*
 * Fragment base that calls lazyLoad each time the pager marks it visible. The presenter is created
 * in onCreate and detached in onDestroy. isPrepared and mHasLoadedOnce are only declared here, so
 * subclasses must set and test them inside lazyLoad to skip loading before the layout exists or
 * after the first load.
 */
package com.bravonor.zhizunkabao.base;

import android.os.Bundle;

/**
 * 懒加载的Fragment基类：页面可见且布局准备好后才加载数据
 */
public abstract class BaseMvpLazyLoadFragment<P extends BasePresenter> extends BaseFragment {
    protected P mvpPresenter;
    /**
     * 布局是否初始化完成
     */
    protected boolean isPrepared;
    /**
     * 是否可见
     */
    protected boolean isVisible;
    /**
     * 是否已加载过数据
     */
    protected boolean mHasLoadedOnce;

    protected abstract P createPresenter();

    /**
     * 加载数据
     */
    protected abstract void lazyLoad();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpPresenter = createPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // setUserVisibleHint can arrive before onCreate, so lazyLoad may run while mvpPresenter is
        // still null and before any views exist.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroy() {
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        super.onDestroy();
    }
}
