/*
 * Login screen offering phone-and-password login through the presenter, plus a WeChat
 * authorization flow. The presenter reads the credentials through getPhone and getPassword and
 * reports back through the success and failure callbacks. A WeChat result arrives on EventBus as a
 * WXEvent; its message goes to the presenter to fetch the user info. An account with a phone
 * number finishes login, while one without opens RegisterActivity, whose result comes back as a
 * RegisterEvent or a RegisterCancelEvent. Successful paths store the session key in the "APP_INFO"
 * preferences and call lazyBack, which posts LoginEvent and then closes the screen.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.ChangePasswordEvent;
import com.bravonor.zhizunkabao.event.LoginCancleEvent;
import com.bravonor.zhizunkabao.event.LoginEvent;
import com.bravonor.zhizunkabao.event.RegisterCancelEvent;
import com.bravonor.zhizunkabao.event.RegisterEvent;
import com.bravonor.zhizunkabao.event.WXEvent;
import com.bravonor.zhizunkabao.listener.NoDoubleClickListener;
import com.bravonor.zhizunkabao.model.WeChatBackEntity;
import com.bravonor.zhizunkabao.mvp.login.LoginCovenant;
import com.bravonor.zhizunkabao.mvp.login.LoginPresenter;
import com.bravonor.zhizunkabao.widget.ClearEditText;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginCovenant.View {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.cet_user_phone)
    ClearEditText mCetUserPhone;
    @BindView(R.id.cet_user_password)
    ClearEditText mCetUserPassword;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @BindView(R.id.tv_submit_login)
    TextView mTvSubmitLogin;
    @BindView(R.id.rl_register_layout)
    RelativeLayout mRlRegisterLayout;
    @BindView(R.id.rl_wx_login)
    RelativeLayout mRlWxLogin;

    /**
     * Created on the first WeChat request and reused for later ones.
     */
    private IWXAPI mWxApi;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText("");
        titleBar.setOnLeftTextClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The cancel event is posted before going back so subscribers learn that login was
                // abandoned; onKeyDown does the same for the hardware back key.
                EventBus.getDefault().post(new LoginCancleEvent());
                LoginActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void initView(Bundle extraData) {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);
        // Pre-fills the phone saved at the last password login, or an empty string if none was
        // saved, and moves the cursor to the end.
        mCetUserPhone.setText(SPUtils.getInstance("APP_INFO").getString("USER_PHONE_NUMBER", ""));
        mCetUserPhone.setSelection(mCetUserPhone.getText().toString().length());
    }

    @OnClick({R.id.tv_forget_password, R.id.tv_submit_login, R.id.rl_register_layout, R.id.rl_wx_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_password:
                // A finished password change returns through ChangePasswordEvent, which refills
                // the phone field.
                startActivity(ChangePasswordActivity.class);
                break;
            case R.id.tv_submit_login:
                // The presenter pulls the phone and password back through getPhone and
                // getPassword.
                mvpPresenter.passwordLogin();
                break;
            case R.id.rl_register_layout:
                // The register entry also starts WeChat authorization; an account without a phone
                // number is sent on to registration in onGetWxUserInfoSuccess.
                requestWx();
                break;
            case R.id.rl_wx_login:
                requestWx();
                break;
        }
    }

    private void requestWx() {
        if (mWxApi == null) {
            mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
            mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        // The check runs before showLoading, so this early return leaves no loading dialog to
        // hide.
        if (!mWxApi.isWXAppInstalled()) {
            showToast("您还未安装微信客户端");
            return;
        }
        // This dialog stays up until hide runs on a failure path or in lazyBack's onComplete.
        showLoading("微信登录...");
        SendAuth.Req request = new SendAuth.Req();
        request.scope = "snsapi_userinfo";
        request.state = "zzkb_wechat_login";
        mWxApi.sendReq(request);
    }

    @Subscribe
    public void onWxLoginResult(WXEvent wxEvent) {
        // Status 1 means authorization succeeded, and the message is passed to the presenter to
        // fetch the user info; any other status carries text that is shown as a toast.
        if (wxEvent.getStatus() == 1) {
            mvpPresenter.getWxUserInfo(wxEvent.getMsg());
        } else {
            hide();
            showToast(wxEvent.getMsg());
        }
    }

    @Override
    public String getPhone() {
        // Trimmed; the same value is saved on success and used to place the cursor after a
        // password change.
        return mCetUserPhone.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return mCetUserPassword.getText().toString().trim();
    }

    @Override
    public void onLoginSuccess(BaseModel<String> model) {
        showToast("登陆成功");
        // The phone is saved so the next visit pre-fills it, and the model data is stored as the
        // session key.
        SPUtils.getInstance("APP_INFO").put("USER_PHONE_NUMBER", getPhone());
        SPUtils.getInstance("APP_INFO").put("session_key", model.getData());
        lazyBack(model.getData());
    }

    @Override
    public void onLoginFailure(BaseModel<Object> model) {
        hide();
        showToast(model.getMessage());
    }

    @Override
    public void onGetWxUserInfoSuccess(BaseModel<WeChatBackEntity> model) {
        // The key is saved, together with the app user id, only when it is not blank, so a blank
        // key leaves the stored one unchanged.
        String sessionKyanstatus = model.getData().getRequest_HEADER_sessionKey();

        if (!StringUtils.isTrimEmpty(sessionKyanstatus)) {//绑定成功.
            SPUtils.getInstance("APP_INFO").put("session_key", sessionKyanstatus);
            SPUtils.getInstance("APP_INFO").put("app_user_id", model.getData().getId());
        }
        // A non-blank cellphone means the account is already bound and login ends here. Otherwise
        // registration opens with the loading dialog still shown; RegisterEvent, through lazyBack,
        // or RegisterCancelEvent hides it later.
        if (!StringUtils.isTrimEmpty(model.getData().getCellphone())) {//已经绑定
            showToast("登陆成功");
            lazyBack(sessionKyanstatus);
        } else {//没有绑定,请去会员注册.
            startActivity(RegisterActivity.class);
        }
    }

    @Override
    public void onGetWxUserInfoFailure(BaseModel<Object> model) {
        hide();
        showToast(model.getMessage());
    }


    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * Emits the token once after 500 ms and delivers it on the main thread. onNext posts
     * LoginEvent first, then onComplete hides the loading dialog and goes back, so the screen
     * stays up for half a second after the success toast. bindToLifecycle ties the stream to the
     * activity lifecycle, so it ends when the activity does.
     */
    private void lazyBack(final String token) {
        Observable.just(token)
                .delay(500L, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Object>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(@NonNull Object s) {
                        EventBus.getDefault().post(new LoginEvent());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        hide();
                        LoginActivity.this.onBackPressed();
                    }
                });
    }

    @Subscribe
    public void onRegisterCancel(RegisterEvent event) {
        // The event data is the session key; it is stored, and the screen then closes through the
        // same delayed path as a normal login.
        SPUtils.getInstance("APP_INFO").put("session_key", event.getData());
        showToast("成功注册");
        lazyBack(event.getData());
    }

    @Subscribe
    public void onRegisterCancel(RegisterCancelEvent event) {
        hide();
        // Clears any session key that onGetWxUserInfoSuccess saved for an account without a phone
        // number, so the cancelled registration leaves no key behind.
        SPUtils.getInstance("APP_INFO").put("session_key", "");
        showToast("取消注册");
    }

    @Subscribe
    public void onChangePassword(ChangePasswordEvent event) {
        // The event data is used as the phone number, and the cursor is moved to its end.
        mCetUserPhone.setText(event.getData());
        mCetUserPhone.setSelection(getPhone().length());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down half of a back press posts the cancel event; the super call still
        // handles the back navigation.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            EventBus.getDefault().post(new LoginCancleEvent());
        }
        return super.onKeyDown(keyCode, event);
    }
}
