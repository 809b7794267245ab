/*
 * Lets the user choose a point on a Tencent map, describe it, and post the result as a
 * CustomerLocationEntity on the default EventBus before closing. A location passed in the "entity"
 * extra is shown first when both its coordinates are positive; otherwise the first successful
 * location fix becomes the chosen point. The my-location button moves the choice to the latest fix
 * and rewrites the description from province, city and district. Location updates start in
 * initView and stop in onDestroy, and the MapView's lifecycle calls follow the activity's.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseActivity;
import com.bravonor.zhizunkabao.model.CustomerLocationEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * 地图选择店铺位置：传入原位置（entity），可改为当前定位，确定后以 CustomerLocationEntity 事件返回
 */
public class MapChooseActivity extends BaseActivity implements TencentLocationListener {

    @BindView(R.id.mv_map_view)
    MapView mMvMapView;
    @BindView(R.id.et_address_description)
    EditText mEtAddressDescription;

    private TencentMap tencentMap;
    private TencentLocationManager locationManager;
    /**
     * Created on the first choose call and only moved afterwards, so there is at most one marker.
     */
    private Marker chooseMarker;
    /**
     * 选中的位置，未选中时为 null
     */
    private double[] chooseLatLng;
    /**
     * 最近一次定位
     */
    private TencentLocation myLocation;
    /**
     * Never null after beforeSetView, which falls back to an empty entity when the extra is
     * absent.
     */
    private CustomerLocationEntity mLocationEntity;

    @Override
    protected void beforeSetView() {
        if (getIntent().getExtras() != null) {
            mLocationEntity = (CustomerLocationEntity) getIntent().getExtras().getSerializable("entity");
        }
        if (mLocationEntity == null) {
            mLocationEntity = new CustomerLocationEntity();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_map_choose;
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText("选择位置");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tencentMap = mMvMapView.getMap();
        tencentMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        mEtAddressDescription.setText(mLocationEntity.getDescription());
        // Coordinates that are zero or negative are not treated as a chosen point; chooseLatLng
        // stays null and the first good fix fills it.
        if (mLocationEntity.getLat() > 0 && mLocationEntity.getLng() > 0) {
            choose(mLocationEntity.getLat(), mLocationEntity.getLng());
        }
        locationManager = TencentLocationManager.getInstance(this);
        // Fixes arrive in onLocationChanged until onDestroy removes this listener.
        locationManager.requestLocationUpdates(TencentLocationRequest.create(), this);
    }

    /**
     * 把选中位置标在地图上并居中
     */
    private void choose(double lat, double lng) {
        // Kept apart from the marker so the confirm button can test whether anything was chosen.
        chooseLatLng = new double[]{lat, lng};
        LatLng latLng = new LatLng(lat, lng);
        if (chooseMarker == null) {
            chooseMarker = tencentMap.addMarker(new MarkerOptions().position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_mark_icon))
                    .anchor(0.5f, 0.5f));
        }
        chooseMarker.setPosition(latLng);
        tencentMap.setCenter(latLng);
    }

    @OnClick({R.id.iv_my_location, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_my_location:
                // myLocation is only set by a fix whose error code is 0, so it stays null until
                // one arrives.
                if (myLocation == null) {
                    showToast("正在定位，请稍候");
                    return;
                }
                choose(myLocation.getLatitude(), myLocation.getLongitude());
                // Replaces whatever the user typed in the description field.
                mEtAddressDescription.setText(myLocation.getProvince() + myLocation.getCity() + myLocation.getDistrict());
                break;
            case R.id.tv_sure:
                String description = mEtAddressDescription.getText().toString().trim();
                // Both a chosen point and a non-blank description are required; either missing
                // shows the same toast.
                if (chooseLatLng == null || StringUtils.isTrimEmpty(description)) {
                    showToast("请选择位置");
                    return;
                }
                // Subscribers get the trimmed description, then latitude and longitude in that
                // order.
                EventBus.getDefault().post(new CustomerLocationEntity(description,
                        chooseLatLng[0], chooseLatLng[1]));
                finish();
                break;
        }
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // Failed fixes are ignored and the previous myLocation is kept.
        if (error == 0) {
            myLocation = location;
            // A later fix never moves a point already chosen by the extra, the button or an
            // earlier fix.
            if (chooseLatLng == null) {
                choose(location.getLatitude(), location.getLongitude());
            }
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMvMapView.onResume();
    }

    @Override
    protected void onPause() {
        mMvMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removing the listener first stops fixes from reaching this activity once it is
        // destroyed.
        locationManager.removeUpdates(this);
        mMvMapView.onDestroy();
        super.onDestroy();
    }
}
