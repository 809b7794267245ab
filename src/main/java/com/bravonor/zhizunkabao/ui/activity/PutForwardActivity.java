/*
 * Lets the user enter a name and an amount, shows the account balance and starts a withdrawal
 * through PutForwardPresenter, with results coming back through the PutForwardCovenant.View
 * callbacks. initView first shows the balance cached in SharedPreferences under
 * APP_LOGIN_INFO/USER_BALANCE and asks the presenter for the session user. onGetSessionUserSuccess
 * then replaces that balance with the server value and writes it back to the cache. A successful
 * withdrawal posts two EventBus events after a short delay and leaves the screen. A help entry
 * shows a dialog whose positive button requests the phone permission and places a call.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.BalanceChangeEvent;
import com.bravonor.zhizunkabao.event.RefreshBalance;
import com.bravonor.zhizunkabao.model.UserInfoEntity;
import com.bravonor.zhizunkabao.mvp.putforward.PutForwardCovenant;
import com.bravonor.zhizunkabao.mvp.putforward.PutForwardPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class PutForwardActivity extends BaseMvpActivity<PutForwardPresenter>
        implements PutForwardCovenant.View {
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_put_forward_money)
    EditText etPutForwardMoney;
    @BindView(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Starts from the cached float and is replaced by the session user's balance once that
     * arrives.
     */
    private double balance;

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(getResources().getString(R.string.string_tx));
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        // The answer comes back through onGetSessionUserSuccess, which overwrites both the balance
        // and its text.
        mvpPresenter.getSessionUser();
        // With refresh and load-more both off, the layout only gives an over-scroll bounce.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(true);
        etPutForwardMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.toString().contains(".")) {
                    // The number of digits after the point is length - 1 - indexOf("."). For
                    // "12.345" that is 6 - 1 - 2 = 3 > 2, so the text is cut to indexOf + 3 = 5
                    // characters, "12.34", and the cursor moves to the end.
                    if (charSequence.length() - 1 - charSequence.toString()
                            .indexOf(".") > 2) {
                        charSequence = charSequence.toString()
                                .subSequence(0,
                                        charSequence.toString().indexOf(".") + 3);
                        etPutForwardMoney.setText(charSequence);
                        etPutForwardMoney.setSelection(charSequence.length());
                    }
                }
                // A lone point becomes "0.", and the cursor goes after both characters at index 2.
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    etPutForwardMoney.setText(charSequence);
                    etPutForwardMoney.setSelection(2);
                }

                // A leading zero may only be followed by a point. "05" is cut back to "0" and the
                // handler returns, while "0.5" is left as it is.
                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        etPutForwardMoney.setText(charSequence.subSequence(0, 1));
                        etPutForwardMoney.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The default of 0 shows a zero balance when nothing is cached yet. The stored float is
        // widened to a double.
        balance = SPUtils.getInstance("APP_LOGIN_INFO").getFloat("USER_BALANCE", 0);
        tvAccountBalance.setText(String.format(getResources().getString(R.string.string_zhye_ds), balance));
    }

    @OnClick({R.id.tv_put_forward_rule, R.id.tv_put_forward, R.id.tv_help_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_put_forward_rule:
                startActivity(PutForwardRuleActivity.class);
                break;
            case R.id.tv_put_forward:
                // Nothing is passed here. The input is exposed through getRealName and getAmount,
                // and the outcome arrives in onDoWithdrawSuccess or onDoWithdrawFailure.
                mvpPresenter.doWithdraw();
                break;
            case R.id.tv_help_phone:
                showPhoneDialog();
                break;
            default:
        }
    }

    /**
     * Both buttons share onAlertClick, and only the positive one leads on to the permission
     * request and the call.
     */
    private void showPhoneDialog() {
        new UIAlertDialog.DividerIOSBuilder(this)
                .setTitle("")
                .setMessage("0000-12345678")
                .setMessageTextColorResource(R.color.colorTextBlack)
                .setNegativeButton("取消", onAlertClick)
                .setNegativeButtonTextColorResource(R.color.blue_0482FF)
                .setPositiveButton("肯定", onAlertClick)
                .setPositiveButtonTextColorResource(R.color.blue_0482FF)
                .setPositiveButtonFakeBoldEnable(true)
                .setMinHeight(SizeUtils.dp2px(100))
                .create()
                .setDimAmount(0.5f)
                .show();
    }

    /**
     * The which argument tells the two buttons apart, and only BUTTON_POSITIVE acts.
     */
    DialogInterface.OnClickListener onAlertClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    applyPhonePermission();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    break;
                default:
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_put_forward;
    }

    @Override
    protected PutForwardPresenter createPresenter() {
        return new PutForwardPresenter(this);
    }

    @Override
    public void onGetSessionUserSuccess(BaseModel<UserInfoEntity> model) {
        // The server balance becomes the current value. It is cached as a float for the next
        // visit, so precision beyond a float is lost there.
        balance  = model.getData().getBalance();
        SPUtils.getInstance("APP_LOGIN_INFO").put("USER_BALANCE", (float) balance);
        tvAccountBalance.setText(String.format(getResources().getString(R.string.string_zhye_ds), balance));
    }

    @Override
    public void onGetSessionUserFailure(BaseModel<Object> model) {

    }

    @Override
    public void onDoWithdrawSuccess(BaseModel<String> model) {
        showToast(getResources().getString(R.string.string_txshzqsd));
         // Closing is left to lazyBack, which also runs hide once its delayed stream completes.
         lazyBack("back");
    }

    @Override
    public void onDoWithdrawFailure(BaseModel<Object> model) {
        hide();
        // The failed response's own message is shown unchanged.
        showToast(model.getMessage());
    }

    @Override
    public String getRealName() {
        // This value is trimmed, while getAmount returns its text untouched, already limited by
        // the watcher to two decimals.
        return etRealName.getText().toString().trim();
    }

    @Override
    public String getAmount() {
        return etPutForwardMoney.getText().toString();
    }

    /**
     * Emits msg once after 500 ms. onNext posts BalanceChangeEvent and RefreshBalance so that
     * subscribers elsewhere can reload the balance, and then onComplete calls hide and goes back.
     * bindToLifecycle ends the stream with the activity, so nothing runs after destruction.
     * Results are observed on the main thread because hide and onBackPressed touch the UI.
     */
    private void lazyBack(String msg) {
        Observable.just(msg)
                .delay(500, TimeUnit.MILLISECONDS)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Object>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(@NonNull Object obj) {
                        EventBus.getDefault().post(new BalanceChangeEvent());
                        EventBus.getDefault().post(new RefreshBalance());
                    }

                    @Override
                    public void onComplete() {
                        hide();
                        onBackPressed();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }
                });
    }

    /**
     * Asks for the phone permission under request code 500 before dialling. A grant places the
     * call. A permanent denial offers the settings dialog with the same code, and any other denial
     * shows a toast. A rationale request shows the library's rationale dialog.
     */
    private void applyPhonePermission() {
        AndPermission.with(this)
                .permission(Permission.PHONE)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        PhoneUtils.call("000012345678");
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        if (AndPermission.hasAlwaysDeniedPermission(mContext, deniedPermissions)) {
                            AndPermission.defaultSettingDialog(mContext, 500).show();
                        } else {
                            showToast("请在权限管理中开启电话权限");
                        }
                    }
                })
                .requestCode(500)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(mContext, rationale).show();
                    }
                })
                .start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (onAlertClick != null) {
            // Drops the dialog listener reference once the activity is destroyed.
            onAlertClick = null;
        }
    }
}
