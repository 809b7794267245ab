/*
 * Shows one target place on a Tencent map, marks the device's own position with an accuracy
 * circle, and hands the place off to external navigation apps. onCreate binds the views and reads
 * a CustomerLocationEntity from the intent, falling back to an empty one. It then places the
 * target marker and starts location updates with the activity as listener. Each successful fix
 * arrives in onLocationChanged, which stores myLatLng for the my-location button and moves one
 * shared marker and circle. A failed fix without location permission starts a request that restarts the
 * updates once granted; the activity is pushed onto FastStackUtil on create and popped on destroy.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aries.ui.view.title.TitleBarView;
import com.aries.ui.widget.BasisDialog;
import com.aries.ui.widget.action.sheet.UIActionSheetDialog;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.map.MapActivity;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.listener.NoDoubleClickListener;
import com.bravonor.zhizunkabao.model.CustomerLocationEntity;
import com.bravonor.zhizunkabao.utils.FastStackUtil;
import com.bravonor.zhizunkabao.utils.GPSUtil;

import io.reactivex.annotations.NonNull;

import java.util.List;

/**
 * 地图锁定地点
 */
public class MapLocationActivity extends MapActivity implements TencentLocationListener {

    /**
     * These four fields are filled by ButterKnife.bind in onCreate and set back to null by
     * mUnBinder.unbind in onDestroy.
     */
    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.mv_map_view)
    MapView mMvMapView;
    @BindView(R.id.tv_address_title)
    TextView mTvAddressTitle;
    @BindView(R.id.tv_address_description)
    TextView mTvAddressDescription;

    /**
     * The accuracy circle and the myLocation marker are added on the first successful fix only,
     * then moved on every later fix instead of being added again.
     */
    private Circle accuracy;
    private Marker myLocation;
    /**
     * The target marker is added either by initView or by the first tap on the address texts, and
     * only when both coordinates are positive.
     */
    private Marker targetLocation;
    private Unbinder mUnBinder;
    private TencentMap tencentMap;
    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;
    /**
     * Holds the last successful fix; it stays null until the first one, so the my-location button
     * does nothing before then.
     */
    private LatLng myLatLng;
    /**
     * Never null once beforSetView has run, so later getters on it need no null check.
     */
    private CustomerLocationEntity mLocationEntity;
    /**
     * Built on the first navigation tap and reused for every later tap.
     */
    private UIActionSheetDialog mUIActionSheetDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the pop in onDestroy, which keeps FastStackUtil's stack in step with this
        // activity's life.
        FastStackUtil.getInstance().push(this);
        setContentView(getLayout());
        // Binding has to come before the titleBar calls and before initView, because both read the
        // bound fields.
        mUnBinder = ButterKnife.bind(this);
        // A status bar mode type of zero or less makes the title bar's status area fully
        // transparent.
        if (titleBar.getStatusBarModeType() <= 0) {
            titleBar.setStatusAlpha(0);
        }
        // NoDoubleClickListener filters rapid repeated taps, so one burst of taps sends only a
        // single back press.
        titleBar.setOnLeftTextClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                MapLocationActivity.this.onBackPressed();
            }
        });
        // The entity must be loaded before initView, which reads it to fill the texts and place
        // the marker.
        beforSetView();
        initView();
    }

    private void beforSetView() {
        // Missing extras, or no "entity" key, leave the field null, and the next check replaces it
        // with an empty entity.
        if (getIntent().getExtras() != null){
            mLocationEntity = (CustomerLocationEntity) getIntent().getExtras().getSerializable("entity");
        }
        if (mLocationEntity == null){
            mLocationEntity = new CustomerLocationEntity();
        }
    }

    private void initView() {
        locationManager = TencentLocationManager.getInstance(this);
        locationRequest = TencentLocationRequest.create();
        tencentMap = mMvMapView.getMap();
        // Level 15 is also used by both recenter actions in onViewClicked, so recentering always
        // returns to the same zoom.
        tencentMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        mMvMapView.getUiSettings().setLogoPosition(2);
        if (mLocationEntity != null) {
            mTvAddressTitle.setText(mLocationEntity.getTitle());
            mTvAddressDescription.setText(mLocationEntity.getDescription());
            // The marker is drawn and the map centred only when both coordinates are strictly
            // positive. An empty entity with lat 0 draws nothing and keeps the map's default
            // centre.
            if (mLocationEntity.getLat() > 0 && mLocationEntity.getLng() > 0) {
                targetLocation = tencentMap.addMarker(new MarkerOptions()
                        .position(new LatLng(mLocationEntity.getLat(),
                                mLocationEntity.getLng()))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_mark_icon))
                        .anchor(0.5f, 0.5f));
                tencentMap.setCenter(new LatLng(mLocationEntity.getLat(),
                        mLocationEntity.getLng()));
            }
        }

        // Fixes and errors from this request come back through onLocationChanged, and status
        // changes through onStatusUpdate.
        locationManager.requestLocationUpdates(locationRequest, this);
    }

    @OnClick({R.id.iv_dao_hang, R.id.iv_my_location, R.id.tv_address_title, R.id.tv_address_description})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dao_hang:
                if (mUIActionSheetDialog == null){
                    initSheetAction();
                }
                // show() follows the lazy build, so the dialog exists by the time it is shown.
                mUIActionSheetDialog.show();
                break;
            case R.id.iv_my_location:
                if (myLatLng != null) {
                    tencentMap.setCenter(myLatLng);
                    tencentMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                }
                break;
            case R.id.tv_address_title:
            case R.id.tv_address_description:
                // Uses the same positive-coordinate test as initView and adds the marker here if
                // initView skipped it, then recentres at zoom 15.
                if (mLocationEntity.getLat() > 0 && mLocationEntity.getLng() > 0) {
                    if (targetLocation == null) {
                        targetLocation = tencentMap.addMarker(new MarkerOptions()
                                .position(new LatLng(mLocationEntity.getLat(),
                                        mLocationEntity.getLng()))
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_mark_icon))
                                .anchor(0.5f, 0.5f));
                    }
                    tencentMap.setCenter(new LatLng(mLocationEntity.getLat(),
                            mLocationEntity.getLng()));
                    tencentMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                }
                break;
        }
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        LogUtils.e("onLocationChanged", error);
        // An error code of 0 is treated as a good fix; any other code goes to the permission
        // request when location permission is not yet granted.
        if (error == 0) {
            myLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (myLocation == null) {
                // The marker is anchored at its centre (0.5, 0.5), so the icon sits over the
                // position itself.
                myLocation = tencentMap.addMarker(new MarkerOptions().position(myLatLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location))
                        .anchor(0.5f, 0.5f));
            }
            if (accuracy == null) {
                // The circle's radius comes from the fix's reported accuracy, and it is kept in
                // step by setRadius on every later fix.
                accuracy = tencentMap.addCircle(new CircleOptions()
                        .center(myLatLng)
                        .radius(location.getAccuracy())
                        .fillColor(0x440000ff)
                        .strokeWidth(0f));
            }
            // Position and rotation are updated on every fix, so the marker turns to follow the
            // reported bearing.
            myLocation.setPosition(myLatLng);
            myLocation.setRotation(location.getBearing());
            accuracy.setCenter(myLatLng);
            accuracy.setRadius(location.getAccuracy());
        } else {
            // A failed fix asks for permission only while location permission is missing.
            if (!AndPermission.hasPermission(this, Permission.LOCATION)) {
                applyLocationPermission();
            }
        }
    }
    /**
     * Item positions follow the order of R.array.arrays_navigation_mode. Positions 0, 1 and 2 pass
     * the entity's description and coordinates to GPSUtil.gotoTengxun, goToNaviActivity and
     * goToBaiduActivity, and any other position does nothing.
     */
    private void initSheetAction() {
        mUIActionSheetDialog = new UIActionSheetDialog
                .ListIOSBuilder(this)
                .addItems(R.array.arrays_navigation_mode)
                .setItemsTextColorResource(R.color.colorActionSheetItemText)
                .setTitle(getString(R.string.string_xzdt))
                .setCancel(R.string.cancel)
                .setCancelMarginTop(SizeUtils.dp2px(10))
                .setCancelTextColorResource(android.R.color.darker_gray)
                .setOnItemClickListener(new UIActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onClick(BasisDialog dialog, View itemView, int position) {
                        switch (position) {
                            case 0:
                                GPSUtil.gotoTengxun(MapLocationActivity.this,mLocationEntity.getDescription(),mLocationEntity.getLat(),mLocationEntity.getLng());
                                break;
                            case 1:
                                GPSUtil.goToNaviActivity(MapLocationActivity.this,mLocationEntity.getDescription(),mLocationEntity.getLat(),mLocationEntity.getLng());
                                break;
                            case 2:
                                GPSUtil.goToBaiduActivity(MapLocationActivity.this,mLocationEntity.getDescription(),mLocationEntity.getLat(),mLocationEntity.getLng());
                                break;
                        }
                    }
                }).setBackgroundRadius(10)
                .create().setDimAmount(0.5f)
                .setAlpha(1.0F);
    }
    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        // Status 4 shows a toast asking the user to turn on GPS, and status 5 a toast asking them
        // to turn on location; every other status is ignored.
        switch (status) {
            case 4:
                ToastUtils.showShort("请打开手机GPS");
                break;
            case 5:
                ToastUtils.showShort("请打开位置信息");
                break;
            default:
                break;
        }
    }

    private void applyLocationPermission() {
        // On grant the same request and listener are registered again. On denial, a permanent
        // refusal opens the settings dialog under the same request code 400, and otherwise a toast
        // points the user to permission management.
        AndPermission.with(this)
                .permission(Permission.LOCATION)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        locationManager.requestLocationUpdates(locationRequest, MapLocationActivity.this);
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        boolean hasPermanentDenied = AndPermission.hasAlwaysDeniedPermission
                                (UMSLEnvelopeBuild.mContext, deniedPermissions);
                        if (hasPermanentDenied) {
                            AndPermission.defaultSettingDialog(MapLocationActivity.this, 400).show();
                        } else {
                            ToastUtils.showShort("请在权限管理中开启位置权限");
                        }
                    }
                })
                .requestCode(400)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(UMSLEnvelopeBuild.mContext, rationale).show();
                    }
                })
                .start();
    }

    @Override
    protected void onDestroy() {
        // Views are unbound before super.onDestroy, and the activity is popped from FastStackUtil
        // last.
        if (locationManager != null)
            locationManager.removeUpdates(this);
        if (mUnBinder != null)
            mUnBinder.unbind();
        super.onDestroy();
        FastStackUtil.getInstance().pop(this, true);
    }


    private int getLayout() {
        return R.layout.activity_map;
    }
}
