/*
 * Hosts the app's four main tabs (home, pay bill, messages, mine) in a view pager linked to a
 * bottom tab bar, and acts as the hub for cross-screen events delivered through EventBus. Most
 * work follows one path: a subscribed event or startup step calls the presenter, and the presenter
 * reports back through the MainCovenant.View success and failure callbacks, which navigate, show
 * toasts, save preferences or re-post events. Location is set up in two stages: initView only
 * builds the manager and request, and updates start only after a StartLocationEvent and a granted
 * permission. Updates stop again after the first successful fix.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.adapter.pageadapter.FragmentViewPagerAdapter;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.BackToMainHomeEvent;
import com.bravonor.zhizunkabao.event.HasMessageEvent;
import com.bravonor.zhizunkabao.event.InitStoreTypeEvent;
import com.bravonor.zhizunkabao.event.InitStoreTypeSuccessEvent;
import com.bravonor.zhizunkabao.event.LocationFailureEvent;
import com.bravonor.zhizunkabao.event.LocationSuccessEvent;
import com.bravonor.zhizunkabao.event.LoginCancleEvent;
import com.bravonor.zhizunkabao.event.LoginEvent;
import com.bravonor.zhizunkabao.event.MessageLookedEvent;
import com.bravonor.zhizunkabao.event.MessageRequestLookEvent;
import com.bravonor.zhizunkabao.event.RequestScanEvent;
import com.bravonor.zhizunkabao.event.ScanResultEvent;
import com.bravonor.zhizunkabao.event.ShowRushHomeEvent;
import com.bravonor.zhizunkabao.event.StartLocationEvent;
import com.bravonor.zhizunkabao.jpush.TTSService;
import com.bravonor.zhizunkabao.model.GoodsTypeEntity;
import com.bravonor.zhizunkabao.model.MessageTypeEntity;
import com.bravonor.zhizunkabao.model.NearStoreInfoEntity;
import com.bravonor.zhizunkabao.model.ScanResultEntity;
import com.bravonor.zhizunkabao.model.UpgradeEntity;
import com.bravonor.zhizunkabao.mvp.main.MainCovenant;
import com.bravonor.zhizunkabao.mvp.main.MainPresenter;
import com.bravonor.zhizunkabao.ui.fragment.HomeFragment;
import com.bravonor.zhizunkabao.ui.fragment.MessageFragment;
import com.bravonor.zhizunkabao.ui.fragment.MineFragment;
import com.bravonor.zhizunkabao.ui.fragment.PayBillFragment;
import com.bravonor.zhizunkabao.utils.BundleBuilder;
import com.bravonor.zhizunkabao.utils.FastStackUtil;
import com.bravonor.zhizunkabao.utils.LogTools;
import com.bravonor.zhizunkabao.utils.ProjectTools;
import com.bravonor.zhizunkabao.utils.Tools;
import com.bravonor.zhizunkabao.widget.NoTouchViewPager;
import com.bravonor.zhizunkabao.widget.UpgradeDialog;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements TencentLocationListener so the activity itself is the listener passed to
 * requestLocationUpdates and removeUpdates.
 */
public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainCovenant.View, TencentLocationListener {

    @BindView(R.id.main_NoTouchViewPager)
    NoTouchViewPager mainNoTouchViewPager;
    @BindView(R.id.main_PageBottomTabLayout)
    PageNavigationView mainPageBottomTabLayout;
    /**
     * The order here fixes the page indexes used across this class: 0 home, 1 pay bill, 2
     * messages, 3 mine, so every setCurrentItem(3) targets MineFragment.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Stays empty when the launch intent has no extras, and becomes "noValue" when extras exist
     * but lack the key; initView ignores both cases.
     */
    private String notify = "";
    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always shows the toast.
     */
    private long exitTime = 0;
    /**
     * Built in initView and used later by onHasMessageEvent, so badge events must not arrive
     * before initView has run.
     */
    NavigationController navigationController;

    /**
     * The extra read by initView: "-1" opens the mine tab, and any other non-blank value is
     * treated as a message id and passed to getMessageDetails.
     */
    public static void show(Context context, String s) {
        Intent intent = new Intent(context, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("notify", s);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void setTitleBar() {
        // The title bar is hidden, but the calls below still set its left button and text.
        titleBar.setVisibility(View.GONE);
        titleBar.setLeftTextDrawable(0)
                .setOnLeftTextClickListener(null)
                .setTitleMainText(getResources().getString(R.string.app_name));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            notify = getIntent().getExtras().getString("notify", "noValue");
        }
        fragmentList.add(HomeFragment.getInstance());
        fragmentList.add(PayBillFragment.getInstance());
        fragmentList.add(MessageFragment.getInstance());
        fragmentList.add(MineFragment.getInstance());


        // A limit equal to the page count (4) keeps every tab's fragment in memory instead of
        // destroying and recreating it on tab switches.
        mainNoTouchViewPager.setOffscreenPageLimit(fragmentList.size());

        // Tabs are added in the same order as fragmentList because setupWithViewPager maps each
        // tab index directly to a page index.
        navigationController = mainPageBottomTabLayout.custom()
                .addItem(newItem(R.mipmap.icon_actitity_normal, R.mipmap.icon_actitity_press, "抢购"))
                .addItem(newItem(R.mipmap.ic_maidan_us, R.mipmap.ic_maidan_s, "买单"))
                .addItem(newItem(R.mipmap.ic_msg_us, R.mipmap.ic_msg_s, "消息"))
                .addItem(newItem(R.mipmap.icon_me_normal, R.mipmap.icon_me_press, getResources().getString(R.string.string_wd)))
                .build();

        mainNoTouchViewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList));

        // Links both ways, so tapping a tab changes the page and setCurrentItem calls update the
        // selected tab.
        navigationController.setupWithViewPager(mainNoTouchViewPager);


        navigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
            }

            @Override
            public void onRepeat(int index) {

            }
        });

        // The result is saved as session_key in onUpdateSessionSuccess.
        mvpPresenter.updateSession();

        // Only configures the location request; no updates are requested until
        // applyLocationPermission succeeds.
        initLocation();
        // Example: show(ctx, "-1") jumps to page 3, while show(ctx, "42") asks the presenter for
        // message 42's details, which then open in onGetMessageDetailsSuccess.
        if (notify.equals("-1")) {
            mainNoTouchViewPager.setCurrentItem(3);
        } else if (!StringUtils.isTrimEmpty(notify) && !notify.equals("noValue")) {
            mvpPresenter.getMessageDetails(notify);
        }
        // The reply arrives in onGetVersionInfo, which decides whether to show the upgrade dialog.
        mvpPresenter.getVersionInfo("SYS_APP_VERSION_ANDROID");

    }

    /**
     * The admin-area level is requested so the province, city and district read in
     * onLocationChanged are filled in; the 1000 ms interval only matters until the first good fix
     * removes the updates.
     */
    private void initLocation() {
        locationManager = TencentLocationManager.getInstance(this);
        locationRequest = TencentLocationRequest.create();
        locationRequest.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA);
        locationRequest.setAllowCache(true);
        locationRequest.setAllowGPS(true);
        locationRequest.setAllowDirection(true);
        locationRequest.setInterval(1000);
    }

    /**
     * Builds one bottom tab with separate icons for the normal and selected states and the
     * unselected/selected text colours.
     */
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        NormalItemView normalItemView = new NormalItemView(this);
        normalItemView.initialize(drawable, checkedDrawable, text);
        normalItemView.setTextDefaultColor(ContextCompat.getColor(mContext, R.color.c_tab_unselect));
        normalItemView.setTextCheckedColor(ContextCompat.getColor(mContext, R.color.c_tab_select));
        return normalItemView;
    }


    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * Scanning requires a logged-in user; otherwise the user is sent to login, and the scan must
     * be requested again afterwards.
     */
    @Subscribe
    public void onRequestScanEvent(RequestScanEvent event) {
        if (!isLogin()) {
            gotoLogin();
            return;
        }
        applyCameraPermission();
    }

    /**
     * Request code 300 is also passed to the settings dialog so both are tied to the same camera
     * request; on grant the capture screen opens.
     */
    private void applyCameraPermission() {
        AndPermission.with(this)
                .permission(Permission.CAMERA)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                        startActivity(MipcaActivityCapture.class);
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        // When the user chose never to be asked again, only the system settings
                        // dialog can restore the permission; otherwise a toast asks them to enable
                        // it.
                        if (AndPermission.hasAlwaysDeniedPermission(mContext, deniedPermissions)) {
                            AndPermission.defaultSettingDialog(mContext, 300).show();
                        } else {
                            showToast("请在权限管理中开启相机权限");
                        }
                    }
                })
                .requestCode(300)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(mContext, rationale).show();
                    }
                })
                .start();
    }

    /**
     * The raw scanned string goes to the presenter, whose reply arrives in onGetScanResultSuccess
     * or onGetScanResultFailure.
     */
    @Subscribe
    public void onScanResultEvent(ScanResultEvent event) {
        mvpPresenter.getScanResult(event.getResultString());
    }

    /**
     * The B field selects the action and V carries its argument. Example: B "5" passes V to
     * getStoreByVipCard, whose reply continues in onGetStoreByVipCardSuccess; B "7" and "8" open
     * the same rush-buy screen with the flag false or true.
     */
    @Override
    public void onGetScanResultSuccess(BaseModel<ScanResultEntity> result) {
        LogUtils.e("onGetScanResultSuccessB", result.getData().getB());
        LogUtils.e("onGetScanResultSuccessV", result.getData().getV());

        if ("0".equals(result.getData().getB())) {

        } else if ("1".equals(result.getData().getB())) {
            showToast("恭喜领卡成功");
            startActivity(CardBagActivity.class);
        } else if ("2".equals(result.getData().getB())) {
            showToast("恭喜领卡成功");
            startActivity(CardBagActivity.class);

        } else if ("3".equals(result.getData().getB())) {
            startActivity(StoreApplyPreActivity.class);

        } else if ("4".equals(result.getData().getB())) {
            showToast("登录成功");
        } else if ("5".equals(result.getData().getB())) {
            mvpPresenter.getStoreByVipCard(result.getData().getV());

        } else if ("6".equals(result.getData().getB())) {
            showToast("核销成功");
            // Switches to page 3, the mine tab, after a successful redemption.
            mainNoTouchViewPager.setCurrentItem(3);
        } else if ("7".equals(result.getData().getB())) {
            PartakeRushBuyActivity.show(this, result.getData().getV(), false);
        } else if ("8".equals(result.getData().getB())) {
            PartakeRushBuyActivity.show(this, result.getData().getV(), true);
        }
    }

    @Override
    public void onGetScanResultFailure(BaseModel<Object> result) {
        showToast(result.getMessage());
    }

    @Override
    public void onGetStoreByVipCardSuccess(BaseModel<NearStoreInfoEntity> result) {
        // Copies the card level onto the store object before it is serialized, so
        // StorePaySureActivity receives it inside "store_info".
        result.getData().getStore().setCardLevel(result.getData().getCardLevel());
        BundleBuilder bundleBuilder = new BundleBuilder().putSerializable("store_info", result.getData().getStore());
        NearStoreInfoEntity card = result.getData();
        // The discount is chosen from the card level and the three tier values, then passed on as
        // text; for example 0.85 is sent as "0.85".
        double discount = ProjectTools.getCardDiscount(card.getCardLevel(), card.getDiscount(),
                card.getDiscountLow(), card.getDiscountMiddle(), card.getDiscountHigh());
        bundleBuilder.putString("discount", "" + discount);
        startActivity(StorePaySureActivity.class, bundleBuilder.create());
    }


    @Override
    public void onGetStoreByVipCardFailure(BaseModel<Object> result) {
        showToast(result.getMessage());
    }

    @Override
    public void onGetGoodsTypeSuccess(BaseModel<List<GoodsTypeEntity>> result) {
        // Relays the goods types to subscribers waiting for the InitStoreTypeEvent they posted
        // earlier.
        EventBus.getDefault().post(new InitStoreTypeSuccessEvent(result.getData()));
    }

    @Override
    public void onGetGoodsTypeFailure(BaseModel<Object> result) {

    }

    @Override
    public void onStatusUpdate(String provider, int status, String desc) {

    }

    @Override
    public void onUpdateSessionSuccess(BaseModel<String> result) {
        // Stored in the "APP_INFO" preferences, the same file that holds the location and upgrade
        // timestamp.
        SPUtils.getInstance("APP_INFO").put("session_key", result.getData());
    }

    @Override
    public void onUpdateSessionFailure(BaseModel<Object> result) {

    }


    /**
     * Types other than 1 open the rush-buy screen using the tag. For type 1 the details screen is
     * started from whichever activity is on top of FastStackUtil's stack, so it opens above the
     * screen the user is viewing even when MainActivity is not in front.
     */
    @Override
    public void onGetMessageDetailsSuccess(BaseModel<MessageTypeEntity> result) {
        EventBus.getDefault().post(new MessageLookedEvent());
        if (FastStackUtil.getInstance().getCurrent() instanceof MainActivity) {
            if (result.getData().getMessageType() != 1) {
                PartakeRushBuyActivity.show(this, result.getData().getTag(), true);
            } else {
                startActivity(MessageDetailsActivity.class, new BundleBuilder().putString("id", result.getData().getId()).create());
            }
        } else {
            if (result.getData().getMessageType() != 1) {
                PartakeRushBuyActivity.show(this, result.getData().getTag(), true);
            } else {
                Intent intent = new Intent(FastStackUtil.getInstance().getCurrent(),
                        MessageDetailsActivity.class);
                intent.putExtras(new BundleBuilder().putString("id", result.getData().getId()).create());
                FastStackUtil.getInstance().getCurrent().startActivity(intent);
            }
        }
    }

    @Override
    public void onGetMessageDetailsFailure(BaseModel<Object> result) {

    }

    /**
     * The version data arrives as a JSON string and is parsed into UpgradeEntity. Integer.parseInt
     * throws if either version code is not numeric. A forced update is shown on every check, and
     * an optional one only when the time gate passes.
     */
    @Override
    public void onGetVersionInfo(BaseModel<String> result) {
        UpgradeDialog upgradeDialog = new UpgradeDialog(this);
        Gson gson = new Gson();
        UpgradeEntity upgradeEntity = gson.fromJson(result.getData(), UpgradeEntity.class);
        if (Integer.parseInt(upgradeEntity.getForcedVersionCode()) > Tools.getVersionCode(this)) { //强制更新
            upgradeDialog.setValues(upgradeEntity, true);
            upgradeDialog.show();
        } else if (Integer.parseInt(upgradeEntity.getVersionCode()) > Tools.getVersionCode(this)) {
            // optional updates are offered at most once every three days
            if (System.currentTimeMillis() > SPUtils.getInstance("APP_INFO").getLong("UPGRADE_SHOW_TIME", 0) + 3 * 24 * 60 * 60 * 1000) {
                // The time is saved before showing, so the gate applies even if the dialog is
                // dismissed straight away.
                SPUtils.getInstance("APP_INFO").put("UPGRADE_SHOW_TIME", System.currentTimeMillis());
                upgradeDialog.setValues(upgradeEntity, false);
                upgradeDialog.show();
            }
        }
    }

    /**
     * Only error code 0 is handled; on any other code nothing is saved or posted, and updates
     * continue until a fix succeeds or the activity is destroyed.
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String s) {
        if (error == 0) {
            double lat = tencentLocation.getLatitude();
            double lng = tencentLocation.getLongitude();
            String province = tencentLocation.getProvince();
            String city = tencentLocation.getCity();
            String district = tencentLocation.getDistrict();
            // Coordinates are stored as strings, so readers of these keys must parse them back to
            // numbers.
            SPUtils.getInstance("APP_INFO").put("PUBLIC_LAT", lat + "");
            SPUtils.getInstance("APP_INFO").put("PUBLIC_LNG", lng + "");
            SPUtils.getInstance("APP_INFO").put("public_province", province);
            SPUtils.getInstance("APP_INFO").put("public_city", city);
            SPUtils.getInstance("APP_INFO").put("public_district", district);
            LocationSuccessEvent locationSuccessEvent = new LocationSuccessEvent(lat, lng, province, city, district);
            EventBus.getDefault().post(locationSuccessEvent);
            // Stops updates after the first good fix, so another StartLocationEvent is needed to
            // locate again.
            locationManager.removeUpdates(this);
            LogTools.e("定位成功:" + locationSuccessEvent.toString());
        }
    }

    /**
     * Set by initLocation from initView, before any permission callback or onDestroy can use them.
     */
    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;

    /**
     * Request code 400 ties the settings dialog to this location request. On grant, updates begin
     * with this activity as the listener. LocationFailureEvent is posted only in the toast branch,
     * not when the settings dialog is shown.
     */
    private void applyLocationPermission() {
        AndPermission.with(this)
                .permission(Permission.LOCATION)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                        locationManager.requestLocationUpdates(locationRequest, MainActivity.this);
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        if (AndPermission.hasAlwaysDeniedPermission(mContext, deniedPermissions)) {
                            AndPermission.defaultSettingDialog(MainActivity.this, 400).show();
                        } else {
                            showToast("请在权限管理中开启位置权限");
                            EventBus.getDefault().post(new LocationFailureEvent());
                        }
                    }
                })
                .requestCode(400)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(mContext, rationale).show();
                    }
                })
                .start();
    }

    /**
     * Posted by other screens when they need a location; each event triggers a new permission
     * request.
     */
    @Subscribe
    public void onStartLocationEvent(StartLocationEvent event) {
        LogUtils.e("onStartLocationEvent");
        applyLocationPermission();
    }

    /**
     * Fetches goods types through the presenter; the result is re-posted by onGetGoodsTypeSuccess.
     */
    @Subscribe
    public void onInitGoodsTypeEvent(InitStoreTypeEvent event) {
        mvpPresenter.getGoodsType();

    }

    /**
     * Returns to the home tab when the user leaves login without signing in.
     */
    @Subscribe
    public void onLoginCancle(LoginCancleEvent event) {
        mainNoTouchViewPager.setCurrentItem(0);
    }

    /**
     * Acts only when isLogin() is false after the event, treating it as a logout and returning to
     * the home tab.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        if (!isLogin()) {
            showToast("退出登陆成功");
            mainNoTouchViewPager.setCurrentItem(0);
        }

    }

    @Subscribe
    public void onShowRushHomeEvent(ShowRushHomeEvent event) {
        // Jumps to the home tab without the page animation.
        mainNoTouchViewPager.setCurrentItem(0, false);
    }

    /**
     * The event supplies the target page index, which must match the fragmentList order.
     */
    @Subscribe
    public void onBackToMainHomeEvent(BackToMainHomeEvent event) {
        mainNoTouchViewPager.setCurrentItem(event.getIndex(), false);
    }

    /**
     * The saved pushed message is only logged. A blank type does nothing at all; otherwise the
     * stack is first cleared down to MainActivity so the new screen opens directly above it. Types
     * 1 to 4 map to message details, rush buy, income details and the mine tab; any other type
     * stops after the stack is cleared.
     */
    @Subscribe
    public void onMessageRequestLookEvent(MessageRequestLookEvent event) {
        String message = SPUtils.getInstance("APP_LOGIN_INFO").getString("APP_JPUSH_NEED_LOOK_MESSAGE");
        LogUtils.e("onMessageRequestLookEvent", message);
        if (!StringUtils.isTrimEmpty(event.type)) {
            FastStackUtil.getInstance().popToActivity(MainActivity.class);
            // open the screen that belongs to the pushed message type
            switch (event.type) {
                case "1":
                    startActivity(MessageDetailsActivity.class, new BundleBuilder().putString("id", event.id).create());
                    break;
                case "2":
                    PartakeRushBuyActivity.show(mContext, event.id, true);
                    break;
                case "3":
                    startActivity(IncomeDetailsActivity.class, new BundleBuilder().putString("entity", event.id).create());
                    break;
                case "4":
                    mainNoTouchViewPager.setCurrentItem(3);
                    break;
            }
        }
    }

    /**
     * Sets the badge count for the given tab and shows the dot only when the count is above zero.
     */
    @Subscribe
    public void onHasMessageEvent(HasMessageEvent event) {
        navigationController.setMessageNumber(event.getPageIndex(), event.getCount());
        navigationController.setHasMessage(event.getPageIndex(), (event.getCount() > 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Null-checked because initView creates the manager; removing the listener here stops any
        // updates still running.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    /**
     * From API 26 (O) a service started this way must use startForegroundService, and the service
     * then has to call startForeground; the application context is used so the service does not
     * depend on this activity.
     */
    private void startService(Context context) {
        Intent myInent = new Intent(context, TTSService.class);
        Bundle bundle = new Bundle();
        bundle.putString("ttsKey", "");
        myInent.putExtras(bundle);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getApplicationContext().startForegroundService(myInent);
        } else {
            context.getApplicationContext().startService(myInent);
        }
    }


    /**
     * Double-press to exit: the first back press shows a toast and records the time, and a second
     * press within 2000 ms finishes. Example: presses at 10,000 and 11,500 ms exit, but a second
     * press at 12,500 ms shows the toast again. Returning true consumes the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast("再按一次将退出");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
