/*
 * Collects a phone number, verification code and password for sign-up, and leaves the requests to
 * RegisterPresenter, which reads the fields through getPhone, getValidateCode and getPassword. The
 * submit button stays disabled until a code request succeeds, and that success also starts a
 * 60-second countdown that locks the code button. After a successful registration, the phone value
 * from the result is posted on EventBus as a RegisterEvent after 500 ms and the screen closes.
 * Leaving through the title's left action or the back key posts RegisterCancelEvent instead.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.RegisterCancelEvent;
import com.bravonor.zhizunkabao.event.RegisterEvent;
import com.bravonor.zhizunkabao.listener.NoDoubleClickListener;
import com.bravonor.zhizunkabao.mvp.login.RegisterCovenant;
import com.bravonor.zhizunkabao.mvp.login.RegisterPresenter;
import com.bravonor.zhizunkabao.widget.ClearEditText;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements RegisterCovenant.View {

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
     * Counts down 60 000 ms in 1 000 ms ticks. It is created with the activity and only started by
     * a successful code request.
     */
    private final MyCountDownTimer mTimer = new MyCountDownTimer(60 * 1000, 1000);

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText("")
                .setOnLeftTextClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        // Both exit routes post RegisterCancelEvent; this one covers the title's
                        // left action, and onKeyDown covers the hardware back key.
                        EventBus.getDefault().post(new RegisterCancelEvent());
                        onBackPressed();
                    }
                });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);
        // Submit stays disabled until onSendValidateCodeSuccess enables it, so registering
        // requires a code request to have succeeded first.
        mTvRegisterSubmit.setEnabled(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @OnClick({R.id.tv_get_vcode, R.id.tv_register_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_vcode:
                // Both buttons are locked while the code request is pending; failure unlocks only
                // the code button, so submit stays disabled.
                mTvRegisterSubmit.setEnabled(false);
                mTvGetVcode.setEnabled(false);
                mvpPresenter.sendValidateCode();
                break;
            case R.id.tv_register_submit:
                mvpPresenter.register();
                break;
            default:
                break;
        }
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    public String getPhone() {
        // Values are trimmed, so a field holding only spaces reads as an empty string.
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
        // The code button is locked again here because the countdown keeps it locked until
        // onFinish.
        mTvGetVcode.setEnabled(false);
        mTimer.start();
        mTvRegisterSubmit.setEnabled(true);

    }

    @Override
    public void onSendValidateCodeFailure(BaseModel<Object> model) {
        hide();
        // No countdown starts on failure; the button unlocks right away with the retry label.
        mTvGetVcode.setEnabled(true);
        mTvGetVcode.setText("重新获取");
        showToast(model.getMessage());
    }

    @Override
    public void onRegisterSuccess(BaseModel<String> model) {
        hide();
        showToast(model.getMessage());
        // The phone value comes from the result data, not from the input field.
        lazyBack(model.getData());
    }

    @Override
    public void onRegisterFailure(BaseModel<Object> model) {
        hide();
        showToast(model.getMessage());
    }

    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvGetVcode.setEnabled(false);
            // Integer division floors the remainder. Example: 59 400 ms gives 59 and shows 59; 5
            // 400 ms gives 5, which gets a leading zero and shows 05.
            long second = millisUntilFinished / 1000;
            mTvGetVcode.setText((second > 9 ? second : "0" + second) + "秒后重新获取");

        }

        @Override
        public void onFinish() {
            mTvGetVcode.setText("重新获取");
            mTvGetVcode.setEnabled(true);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mTimer is final and set when the activity is built, so cancel always runs. It stops
        // further tick and finish calls from updating views after destroy.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * description:延迟返回
     */
    private void lazyBack(String phone) {
        // bindToLifecycle ties the delayed emission to the activity's lifecycle, and observeOn
        // puts the EventBus post and onBackPressed on the main thread.
        Observable.just(phone)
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
                    public void onNext(@NonNull Object object) {
                        // Observable.just emits one item, so onNext posts the event first and
                        // onComplete then closes the screen.
                        EventBus.getDefault().post(new RegisterEvent((String) object));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        hide();
                        onBackPressed();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Posts the cancel event on the key-down of back, then defers to the superclass for normal
        // back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            EventBus.getDefault().post(new RegisterCancelEvent());
        }

        return super.onKeyDown(keyCode, event);
    }
}
