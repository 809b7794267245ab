/*
 * Runs a phone-verification flow: the user enters a phone number, requests a code, then submits
 * the code with a new password. The presenter reads the inputs through getPhone, getValidateCode
 * and getPassword, and reports back through the success and failure callbacks. Submit stays
 * disabled until a code has been sent. A 60-second countdown keeps the code button locked in the
 * meantime. After a successful submit the screen waits briefly, posts a ChangePasswordEvent with
 * the phone, and goes back.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.ChangePasswordEvent;
import com.bravonor.zhizunkabao.mvp.login.ChangePasswordCovenant;
import com.bravonor.zhizunkabao.mvp.login.ChangePasswordPresenter;
import com.bravonor.zhizunkabao.widget.ClearEditText;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ChangePasswordActivity extends BaseMvpActivity<ChangePasswordPresenter>
    implements ChangePasswordCovenant.View {

    @BindView(R.id.ic_app_icon)
    RoundedImageView mIcAppIcon;
    @BindView(R.id.cet_user_phone)
    ClearEditText mCetUserPhone;
    @BindView(R.id.cet_user_vcode)
    ClearEditText mCetUserVcode;
    @BindView(R.id.tv_get_vcode)
    TextView mTvGetVcode;
    @BindView(R.id.cet_user_password)
    ClearEditText mCetUserPassword;
    @BindView(R.id.tv_register_submit)
    TextView mTvRegisterSubmit;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Runs for 60 seconds in total, ticking once per second, and is cancelled in onDestroy.
     */
    private final MyCountDownTimer mTimer = new MyCountDownTimer(60000L, 1000L);

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText("");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);

        // Submit stays off until onSendValidateCodeSuccess turns it on.
        mTvRegisterSubmit.setEnabled(false);
    }

    @OnClick({R.id.tv_get_vcode, R.id.tv_register_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_vcode:
                // Both buttons are locked while the code request is in flight, so neither can be
                // pressed again before the result arrives.
                mTvRegisterSubmit.setEnabled(false);
                mTvGetVcode.setEnabled(false);
                mvpPresenter.sendValidateCode();
                break;
            case R.id.tv_register_submit:
                mvpPresenter.register();
                break;
        }
    }

    @Override
    public String getPhone() {
        // The inputs are trimmed, so surrounding spaces never reach the presenter.
        return mCetUserPhone.getText().toString().trim();
    }

    @Override
    public String getValidateCode() {
        return mCetUserVcode.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return mCetUserPassword.getText().toString().trim();
    }

    @Override
    public void onSendValidateCodeSuccess(BaseModel<Object> model) {
        hide();
        showToast(model.getMessage());
        mTvGetVcode.setEnabled(false);
        mTimer.start();
        mTvRegisterSubmit.setEnabled(true);
    }

    @Override
    public void onSendValidateCodeFailure(BaseModel<Object> model) {
        hide();
        // On failure only the code button is re-enabled. Submit stays off because no code was
        // sent.
        mTvGetVcode.setEnabled(true);
        mTvGetVcode.setText("重新获取");
        showToast(model.getMessage());
    }

    @Override
    public void onRegisterSuccess(BaseModel<String> model) {
        hide();
        showToast(model.getMessage());
        lazyBack(model.getData());
    }

    @Override
    public void onRegisterFailure(BaseModel<Object> model) {
        hide();
        showToast(model.getMessage());
    }

    @Override
    protected ChangePasswordPresenter createPresenter() {
        return new ChangePasswordPresenter(ChangePasswordActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            // Stops the remaining ticks so the countdown no longer updates the button after the
            // activity is destroyed.
            mTimer.cancel();
        }
    }

    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvGetVcode.setEnabled(false);
            // Seconds are padded to two digits: 5000 ms left gives 05, and 12000 ms gives 12.
            long m = millisUntilFinished / 1000;
            String mill = m > 9 ? m + "" : "0" + m;
            mTvGetVcode.setText(mill + "秒后重新获取");
        }

        @Override
        public void onFinish() {
            mTvGetVcode.setText("重新获取");
            mTvGetVcode.setEnabled(true);
        }
    }

    private void lazyBack(String data) {
        // Emits once after 500 ms and is observed on the main thread. onNext posts the event with
        // the phone field, then onComplete hides and navigates back, so listeners receive the
        // phone before this screen closes. The data value only triggers the emission, and its
        // content is never read.
        Observable.just(data)
            .delay(500, TimeUnit.MILLISECONDS)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultObserver<Object>() {
                @Override
                protected void onStart() {
                    super.onStart();
                }

                @Override
                public void onNext(@NonNull Object o) {
                    EventBus.getDefault().post(new ChangePasswordEvent(getPhone()));
                }

                @Override
                public void onError(@NonNull Throwable e) {

                }

                @Override
                public void onComplete() {
                    ChangePasswordActivity.this.hide();
                    onBackPressed();
                }
            });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_change_password;
    }
}
