/*
 * Base support fragment that inflates its layout once and reuses that view until onDestroy, binds
 * it with ButterKnife, subscribes to EventBus and creates a progress HUD tied to the host
 * activity. On first creation the order is beforeSetView, inflate getLayoutId, bind, register,
 * create HUD, afterSetView; onViewCreated then calls initView, and each AppEvent calls it again.
 * The toast, HUD, context, lifecycle and login methods match the BaseView signatures, and login
 * and session calls go to the host BaseActivity. onDestroy dismisses the HUD, unregisters and
 * drops the cached references, so the next creation inflates afresh.
 */
package com.bravonor.zhizunkabao.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.blankj.utilcode.util.StringUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.bravonor.zhizunkabao.event.AppEvent;
import com.bravonor.zhizunkabao.utils.ToastTools;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends RxFragment {

    private View mView;
    protected BaseActivity mActivity;
    protected SVProgressHUD mSVProgressHUD;
    private Unbinder unbinder;// 控件注册

    public BaseFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a BaseActivity or this cast throws ClassCastException; isLogin on the
        // next line also dereferences it.
        mActivity = (BaseActivity) getActivity();
        isLogin();
        // Null only on the first creation or after onDestroy, so a fragment returning from the
        // back stack keeps its old view, HUD and subscription.
        if (mView == null) {
            beforeSetView();
            mView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, mView);
            // EventBus throws if the same subscriber registers twice, so a repeat registration is
            // skipped.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            mSVProgressHUD = new SVProgressHUD(mActivity);
            afterSetView();
        } else {
            // A cached view may still belong to its old container, and adding a view that already
            // has a parent throws, so it is detached first.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            // onDestroyView unbinds every time, so the reused view must be bound again.
            unbinder = ButterKnife.bind(this, mView);
        }
        return mView;
    }

    /**
     * key = AppEvent 全局消息事件，收到后重新初始化界面
     *
     * @param event
     */

    @Subscribe
    public void onAppEvent(AppEvent event) {
        // Any posted AppEvent reruns initView on the posting thread, which is EventBus's default
        // delivery mode.
        initView();
    }

    public BaseActivity getMyActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Also runs for a reused cached view, so initView must tolerate being called more than
        // once.
        initView();
    }

    @Override
    public void onDestroy() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        if (mSVProgressHUD != null && mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        //注销EventBus，避免内存泄漏
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Cleared after super.onDestroy; mView being null forces a full inflate if the view is
        // created again.
        unbinder = null;
        mActivity = null;
        mView = null;
        toast = null;
        mSVProgressHUD = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    protected abstract int getLayoutId();

    protected void beforeSetView() {
    }

    private Toast toast;

    /**
     * 用于设置toast
     *
     * @param resId
     */
    public void showToast(int resId) {
        showToast(getResources().getString(resId));
    }

    /**
     * 用于设置toast
     *
     * @param msg
     */
    public void showToast(String msg) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        ToastTools.showShort(msg);
    }
    /***************************************progressDialog**********************************************/
    public void showDefault() {
        if (mSVProgressHUD != null) {
            mSVProgressHUD.showWithMaskType(SVProgressHUD.SVProgressHUDMaskType.Black);
        }
    }

    public void showLoading(String str) {
        // Blank or whitespace-only text falls back to the default label.
        mSVProgressHUD.showWithStatus(StringUtils.isTrimEmpty(str) ? "加载中..." : str, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    public void showWarning(String str) {
        if (mSVProgressHUD != null) {
            mSVProgressHUD.showInfoWithStatus(StringUtils.isTrimEmpty(str) ? "警告" : str, SVProgressHUD.SVProgressHUDMaskType.Black);
        }
    }

    public void showSuccess(String str) {
        mSVProgressHUD.showSuccessWithStatus(StringUtils.isTrimEmpty(str) ? "成功!" : str, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    public void showError(String str) {
        if (mSVProgressHUD != null) {
            mSVProgressHUD.showErrorWithStatus(StringUtils.isTrimEmpty(str) ? "出错啦～" : str, SVProgressHUD.SVProgressHUDMaskType.Black);
        }
    }

    public void showProgress(int value) {
        if (mSVProgressHUD != null) {
            // Resets the bar to 0 and shows the "进度 0%" label before any setProgressValue calls.
            mSVProgressHUD.getProgressBar().setProgress(0);
            mSVProgressHUD.showWithProgress("进度 0%", SVProgressHUD.SVProgressHUDMaskType.Black);
        }
    }

    public void setProgressValue(int value) {
        if (mSVProgressHUD != null) {
            // Updates stop once the bar reaches its maximum, for example 100 of 100; later values
            // are ignored until showProgress resets it.
            if (mSVProgressHUD.getProgressBar().getMax() != mSVProgressHUD.getProgressBar().getProgress()) {
                mSVProgressHUD.getProgressBar().setProgress(value);
                mSVProgressHUD.setText("进度 " + value + "%");
            }
        }
    }

    public void hide() {
        if (mSVProgressHUD != null && mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }

    /**************************************progressDialog**********************************************/

    /**
     * 初始化界面
     */
    protected void initView() {

    }

    /**
     * 布局加载完成后进行某些处理
     */
    protected void afterSetView() {
    }

    public Context getMContext() {
        return mActivity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the bind in onCreateView.
        unbinder.unbind();
    }

    public boolean isLogin() {
        return mActivity.isLogin();
    }

    public String getSessionKey() {
        return mActivity.getSessionKey();
    }

    /**
     * Activity是否执行onDestroy()
     *
     * @return
     */
    public boolean isFinish() {
        // True when there is no host or it is finishing.
        boolean finish = mActivity == null || mActivity.isFinishing();
        // Activity.isDestroyed and FragmentManager.isDestroyed exist only from API 17, so older
        // devices rely on the finishing check alone.
        if (Build.VERSION.SDK_INT < 17) return finish;
        return finish || mActivity.isDestroyed() || mActivity.getFragmentManager().isDestroyed();
    }

    public void gotoLogin() {
        // Null once the fragment is detached, and then the call is skipped.
        if (getMyActivity() != null) {
            getMyActivity().gotoLogin();
        }
    }
}
