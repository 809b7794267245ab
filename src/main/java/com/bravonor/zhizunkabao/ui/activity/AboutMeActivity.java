/*
 * Shows the installed version name, checks for an app update through the presenter, and lets the
 * user open feedback or place a call to a fixed number. initView requests the version record
 * silently. The check row repeats the same request behind a loading indicator. The reply is parsed
 * into an UpgradeEntity and compared with the installed version code to open the upgrade dialog
 * with or without its force flag. Calling goes through a confirmation dialog and, when needed, a
 * CALL_PHONE permission request using code 100.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.model.UpgradeEntity;
import com.bravonor.zhizunkabao.mvp.mine.AboutMeCovenant;
import com.bravonor.zhizunkabao.mvp.mine.AboutMePresenter;
import com.bravonor.zhizunkabao.utils.Tools;
import com.bravonor.zhizunkabao.widget.UpgradeDialog;

public class AboutMeActivity extends BaseMvpActivity<AboutMePresenter> implements AboutMeCovenant.View {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.version_name_tv)
    TextView versionNameTV;
    @BindView(R.id.version_info_tv)
    TextView versionInfoTV;

    /**
     * This stays true until the first version reply arrives, whether success or failure. It keeps
     * the startup check from showing the up-to-date toast.
     */
    private boolean isFirstLoading = true;

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText("关于我们");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Refresh and load-more are both off, so the layout only gives an overscroll bounce.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);
        // This automatic check shows no loading indicator, unlike the manual check from the check
        // row.
        mvpPresenter.getAppVersion("SYS_APP_VERSION_ANDROID");
        versionNameTV.setText("当前版本  " + Tools.getVersionName(this));
    }

    @OnClick({R.id.rl_feedback_container, R.id.rl_phone_container, R.id.check_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_feedback_container:
                startActivity(FeedBackActivity.class);
                break;
            case R.id.rl_phone_container:
                showPhoneDialog();
                break;
            case R.id.check_layout:
                // The loading indicator shown here is hidden by hide() in both version callbacks.
                showLoading("");
                mvpPresenter.getAppVersion("SYS_APP_VERSION_ANDROID");
                break;
        }
    }

    private void callPhone() {
        // Without the permission, the call is deferred. The request goes out with code 100, and
        // onRequestPermissionsResult places the call once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {// 还没有授权，申请授权
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 100);
            return;
        }
        PhoneUtils.call("01012345678");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 100, the one callPhone uses, is handled here. The super call still runs for
        // every request code.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhoneUtils.call("01012345678");
            } else {
                showToast("请在权限管理中开启电话权限");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onGetAppVersionSuccess(BaseModel<String> baseModel) {
        hide();
        // The data is a JSON string. The version code fields inside it are strings, and
        // Integer.parseInt throws NumberFormatException on a null or non-numeric value.
        UpgradeEntity upgradeEntity = new Gson().fromJson(baseModel.getData(), UpgradeEntity.class);
        UpgradeDialog upgradeDialog = new UpgradeDialog(this);
        // The forced code is checked first. With installed 5, forced 6 and latest 7, the dialog
        // opens with the flag true. With forced 4 and latest 7, it opens with false. With forced 4
        // and latest 5, there is no dialog, only a toast after the first reply.
        if (Integer.parseInt(upgradeEntity.getForcedVersionCode()) > Tools.getVersionCode(this)) {//强制更新
            upgradeDialog.setValues(upgradeEntity, true);
            upgradeDialog.show();
        } else {
            if (Integer.parseInt(upgradeEntity.getVersionCode()) > Tools.getVersionCode(this)) {//不强制更新
                upgradeDialog.setValues(upgradeEntity, false);
                upgradeDialog.show();
            } else {
                if (!isFirstLoading) {
                    showToast("已是最新版");
                }
            }
        }
        // Cleared after every success, so only the startup reply is ever silent.
        isFirstLoading = false;
    }

    @Override
    public void onGetAppVersionFailure(BaseModel<Object> baseModel) {
        hide();
        isFirstLoading = false;
        // A fixed text is used when the failure carries an empty or null message.
        showToast(TextUtils.isEmpty(baseModel.getMessage()) ? "版本信息获取失败" : baseModel.getMessage());
    }

    private void showPhoneDialog() {
        new UIAlertDialog.DividerIOSBuilder(this)
                .setTitle("")
                .setMessage("01012345678")
                .setMessageTextColorResource(R.color.colorTextBlack)
                .setNegativeButton("取消", onPhoneAlertClick)
                .setNegativeButtonTextColorResource(R.color.blue_0482FF)
                .setPositiveButton("拨打", onPhoneAlertClick)
                .setPositiveButtonTextColorResource(R.color.blue_0482FF)
                .setPositiveButtonFakeBoldEnable(true)
                .setMinHeight(SizeUtils.dp2px(100))
                .create().setDimAmount(0.5f).show();
    }

    /**
     * Both buttons share this listener. Only the positive button starts the call; the negative
     * button does nothing here.
     */
    private DialogInterface.OnClickListener onPhoneAlertClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    callPhone();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected AboutMePresenter createPresenter() {
        return new AboutMePresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_about_me;
    }
}
