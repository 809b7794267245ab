/*
 * Settings screen whose only action is logging out. A tap clears the stored session key, removes
 * the push alias using a saved sequence number, wipes the login preferences and posts a
 * LoginEvent, then after one second removes the alias again, posts a second LoginEvent and leaves
 * the screen. The delayed part is tied to the activity's lifecycle, so it is dropped if the
 * activity is destroyed first.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseActivity;
import com.bravonor.zhizunkabao.event.LoginEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText("设置");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);
    }

    @OnClick(R.id.rl_login_out)
    public void onViewClicked() {
        // Only session_key is blanked in APP_INFO; other keys in that file remain.
        SPUtils.getInstance("APP_INFO").put("session_key", "");
        // The sequence must be read before clear below wipes APP_LOGIN_INFO; the default 0 skips
        // the alias deletion.
        long sequence = SPUtils.getInstance("APP_LOGIN_INFO").getLong("APP_JPUSH_SEQUENCE", 0);
        if (sequence > 0) {
            // The stored long is narrowed to int; values beyond the int range wrap around.
            JPushInterface.deleteAlias(mContext,new Long(sequence).intValue());
        }
        // The true argument makes SPUtils commit synchronously, so the wipe is on disk before the
        // delayed steps run.
        SPUtils.getInstance("APP_LOGIN_INFO").clear(true);
        lazyBack("login-out");
    }

    private void lazyBack(String action) {
        // The loading view stays up until onComplete hides it.
        showLoading("退出登录");
        EventBus.getDefault().post(new LoginEvent());
        // The action string only triggers one emission; after 1000 ms it is delivered on the main
        // thread.
        Observable.just(action)
                .delay(1000, TimeUnit.MILLISECONDS)
                .compose(this.<String>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Object>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        // This alias deletion uses the fixed sequence 10001 and runs regardless of
                        // whether a stored sequence existed.
                        JPushInterface.deleteAlias(mContext, 10001);
                        EventBus.getDefault().post(new LoginEvent());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Hides the loading view, then leaves settings through the normal back
                        // navigation.
                        hide();
                        onBackPressed();
                    }
                });
    }
}
