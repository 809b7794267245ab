/*
 * Shows the current store's settings page from values cached in the "APP_LOGIN_INFO" preferences
 * and sends taps to four actions: open the store home, show the store on a map, call the store
 * phone, or ask the presenter to save an alignment for the store id. initView must run first,
 * because the click handlers read the fields it fills. A call goes through a confirmation dialog
 * and then a runtime phone permission request, and the number is dialed only when permission is
 * granted. Save results come back through the two view callbacks, and each shows the server
 * message as a toast.
 */
package com.bravonor.zhizunkabao.ui.fragment;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpFragment;
import com.bravonor.zhizunkabao.model.CustomerLocationEntity;
import com.bravonor.zhizunkabao.mvp.alliance.AllianceSettingCovenant;
import com.bravonor.zhizunkabao.mvp.alliance.AllianceSettingPresenter;
import com.bravonor.zhizunkabao.ui.activity.MapLocationActivity;
import com.bravonor.zhizunkabao.ui.activity.StoreHomeActivity;
import com.bravonor.zhizunkabao.utils.BundleBuilder;

import io.reactivex.annotations.NonNull;

import java.util.List;

/**
 * 商家设置
 */
public class AllianceSettingFragment extends BaseMvpFragment<AllianceSettingPresenter> implements AllianceSettingCovenant.View {


    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.store_type)
    TextView storeType;
    @BindView(R.id.store_address)
    TextView storeAddress;
    @BindView(R.id.store_phone)
    TextView storePhone;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Cached copies of the stored store values. Only initView assigns them, and the click handlers
     * read them, so preference changes made while the page is open are not picked up.
     */
    private String mStoreType;
    private String mStoreAddress;
    private String mStorePhone;
    private String mStoreId;
    private String mStoreName;
    /**
     * Kept as double but read from float preferences, so they carry only float precision. A value
     * of 0 means the key was absent.
     */
    private double mStoreLat;
    private double mStoreLng;

    public static AllianceSettingFragment getInstance() {
        return new AllianceSettingFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alliance_setting;
    }

    @Override
    protected void initView() {
        //刷新配置
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);

        // Each key falls back to an empty string, so a missing value shows a blank field instead
        // of failing.
        mStoreType = SPUtils.getInstance("APP_LOGIN_INFO").getString("CURRENT_STORE_TYPE", "");
        storeType.setText(mStoreType);

        mStoreAddress = SPUtils.getInstance("APP_LOGIN_INFO").getString("CURRENT_STORE_ADDRESS", "");
        storeAddress.setText(mStoreAddress);

        mStorePhone = SPUtils.getInstance("APP_LOGIN_INFO").getString("CURRENT_STORE_PHONE", "");
        storePhone.setText(mStorePhone);

        mStoreId = SPUtils.getInstance("APP_LOGIN_INFO").getString("CURRENT_STORE_ID", "");

        mStoreName = SPUtils.getInstance("APP_LOGIN_INFO").getString("CURRENT_STORE_NAME", "");
        storeName.setText(mStoreName);

        mStoreLat = SPUtils.getInstance("APP_LOGIN_INFO").getFloat("CURRENT_STORE_LAT", 0f);
        mStoreLng = SPUtils.getInstance("APP_LOGIN_INFO").getFloat("CURRENT_STORE_LNG", 0f);

    }

    @OnClick({R.id.ll_address_container, R.id.ll_phone_container, R.id.submit_data_button, R.id.ll_item_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The store id is read from preferences again rather than from mStoreId, but both come
            // from the same key.
            case R.id.ll_item_container:
                //跳转首页
                mActivity.startActivity(StoreHomeActivity.class, new BundleBuilder()
                        .putString("storeId", SPUtils.getInstance("APP_LOGIN_INFO").getString("CURRENT_STORE_ID", ""))
                        .create());
                break;
            case R.id.ll_address_container:
                //跳转地图界面
                if (mStoreLat > 0 && mStoreLng > 0) {
                    gotoMap(mStoreName, mStoreAddress, mStoreLat, mStoreLng);
                }
                break;
            case R.id.ll_phone_container:
                //拨打电话
                if (!StringUtils.isTrimEmpty(mStorePhone)) {
                    showPhoneDialog(mStorePhone);
                }
                break;
            case R.id.submit_data_button:
                //一键调正
                mvpPresenter.saveAlignment(mStoreId);
                break;
        }
    }

    /**
     * 打开地图位置
     *
     * @param customerName    名称
     * @param customerAddress 地址
     * @param latitude        纬度
     * @param longitude       经度
     */
    private void gotoMap(String customerName, String customerAddress, double latitude, double longitude) {

        // Name, address and coordinates reach MapLocationActivity as one serializable object under
        // the "entity" key, so the key written here and the one read there have to match.
        CustomerLocationEntity customerLocationEntity = new CustomerLocationEntity(customerName, customerAddress, latitude, longitude);

        mActivity.startActivity(MapLocationActivity.class, new BundleBuilder()
                .putSerializable("entity", customerLocationEntity)
                .create());
    }


    /**
     * 拨打电话弹窗
     */
    private void showPhoneDialog(String phone) {
        // Only the positive button has a listener. Cancel passes null and triggers nothing here.
        UIAlertDialog dialog = new UIAlertDialog.DividerIOSBuilder(mActivity)
                .setTitle("")
                .setMessage(phone)
                .setMessageTextColorResource(R.color.colorTextBlack)
                .setNegativeButton("取消", null)
                .setNegativeButtonTextColorResource(R.color.blue_0482FF)
                .setPositiveButton("拨打", (dialog1, which) -> {
                    // The listener is bound to the positive button, yet it still checks which, so
                    // only BUTTON_POSITIVE leads on to the permission request.
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            applyPhonePermission(phone);
                            break;
                        default:
                            break;
                    }
                })
                .setPositiveButtonTextColorResource(R.color.blue_0482FF)
                .setPositiveButtonFakeBoldEnable(true)
                .setMinHeight(SizeUtils.dp2px(100))
                .create();
        // A dim amount of 0.5 darkens the screen behind the dialog to half.
        dialog.setDimAmount(0.5f);
        dialog.show();
    }

    /**
     * Requests the phone permission group under request code 500. The number is dialed only in
     * onSucceed, so a denial never reaches PhoneUtils.call.
     */
    private void applyPhonePermission(String phone) {
        AndPermission.with(this)
                .permission(
                        Permission.PHONE
                )
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        PhoneUtils.call(phone);
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
                        if (AndPermission.hasAlwaysDeniedPermission(mActivity, deniedPermissions)) {
                            AndPermission.defaultSettingDialog(mActivity, 500)
                                    .show();

                        } else {
                            showToast("请在权限管理中开启电话权限");
                        }
                    }
                })
                .requestCode(500)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        // Shown when the system asks for an explanation before requesting again.
                        // The dialog uses the passed rationale to resume or cancel the request.
                        AndPermission.rationaleDialog(mActivity, rationale).show();

                    }
                }).start();
    }


    @Override
    protected AllianceSettingPresenter createPresenter() {
        return new AllianceSettingPresenter(this);
    }


    @Override
    public void onSaveAlignmentSuccess(BaseModel<Object> response) {
        // Success and failure each only toast the server message, and neither changes the page.
        showToast(response.getMessage());
    }

    @Override
    public void onSaveAlignmentFailure(BaseModel<Object> response) {
        showToast(response.getMessage());
    }
}
