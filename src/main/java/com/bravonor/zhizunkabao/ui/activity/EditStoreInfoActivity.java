/*
 * Shows a store's details from the Serializable "store_info" extra, lets the user edit phone and
 * address, and sends changes through the presenter. beforeSetView must run before initView,
 * because initView reads mStoreInfo into the views. initView also splits the stored address into
 * an area part and a detail part and keeps both on mStoreInfo. A map choice arrives as a
 * CustomerLocationEntity event that updates lat, lng and the area text. submitData compares these
 * and the edited fields with the kept originals and saves only when something differs; the save
 * callbacks then toast and close, or toast the server message.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.LoginEvent;
import com.bravonor.zhizunkabao.model.CustomerLocationEntity;
import com.bravonor.zhizunkabao.model.StoreInfoEntity;
import com.bravonor.zhizunkabao.mvp.store.EditStoreInfoCovenant;
import com.bravonor.zhizunkabao.mvp.store.EditStoreInfoPresenter;
import com.bravonor.zhizunkabao.utils.BundleBuilder;
import com.bravonor.zhizunkabao.utils.RmbUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditStoreInfoActivity extends BaseMvpActivity<EditStoreInfoPresenter> implements EditStoreInfoCovenant.View {
    @BindView(R.id.et_store_name)
    EditText mEtStoreName;
    @BindView(R.id.tv_store_type)
    TextView mTvStoreType;
    @BindView(R.id.ll_store_type_container)
    LinearLayout mLlStoreTypeContainer;
    @BindView(R.id.et_store_phone)
    EditText mEtStorePhone;
    @BindView(R.id.tv_store_address)
    TextView mTvStoreAddress;
    @BindView(R.id.ll_store_address_container)
    LinearLayout mLlStoreAddressContainer;
    @BindView(R.id.et_store_address_details)
    EditText mEtStoreAddressDetails;
    @BindView(R.id.ll_feed_back_container)
    LinearLayout mLlFeedBackContainer;
    @BindView(R.id.tv_submit_data)
    TextView mTvSubmitData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Original store data, never null after beforeSetView; its two temp address parts hold the
     * address as first loaded and are the baseline for change detection.
     */
    private StoreInfoEntity mStoreInfo;//商店信息
    /**
     * Current coordinates, starting from mStoreInfo and replaced by the map choice event, then
     * compared against mStoreInfo in submitData.
     */
    private double lat, lng;

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_store;
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText("修改资料");
    }

    @Override
    protected void beforeSetView() {
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mStoreInfo = (StoreInfoEntity) mBundle.getSerializable("store_info");
        }

        // Falls back to an empty entity when the extra is absent, so initView can read its getters
        // without its own null check.
        if (mStoreInfo == null) {
            mStoreInfo = new StoreInfoEntity();
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);//false这个属性用于关闭本功能

        mEtStoreName.setText(mStoreInfo.getStorename());
        mEtStorePhone.setText(mStoreInfo.getContactphone());
        mTvStoreType.setText(mStoreInfo.getTypeText());
        lat = mStoreInfo.getLatitude();
        lng = mStoreInfo.getLongitude();
        // 地址格式：所在区域 + 空格 + 详细地址
        String[] addrArr = mStoreInfo.getAddress().split(" ", 2);
        // split with limit 2 cuts only at the first space, so "Area Road 5" gives ["Area", "Road
        // 5"]; an address with no space gives one element and leaves the details field as it was,
        // and both parts are copied onto mStoreInfo for submitData.
        if(addrArr != null){
            if(addrArr.length > 0){
                mTvStoreAddress.setText(addrArr[0]);
                mStoreInfo.setTempAddress1(addrArr[0]);
            }
            if(addrArr.length > 1){
                mEtStoreAddressDetails.setText(addrArr[1]);
                mStoreInfo.setTempAddress2(addrArr[1]);
            }
        }
    }

    @OnClick({R.id.ll_store_address_container, R.id.ll_feed_back_container, R.id.tv_submit_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_store_address_container:
                BundleBuilder mBundleBuilder = new BundleBuilder();
                // The picker is seeded with the shown area text but with the original coordinates
                // from mStoreInfo, not the current lat and lng.
                CustomerLocationEntity mLocationEntity = new CustomerLocationEntity(mTvStoreAddress.getText().toString(), mStoreInfo.getLatitude(), mStoreInfo.getLongitude());
                startActivity(MapChooseActivity.class, mBundleBuilder.putSerializable("entity", mLocationEntity).create());
                break;
            case R.id.ll_feed_back_container:
                // 跳转反馈
                startActivity(FeedBackActivity.class);
                break;
            case R.id.tv_submit_data:
                // 提交资料
                submitData();
                break;
        }
    }

    private void submitData() {

        // Change detection looks at the phone, the coordinates and the two address parts.
        boolean isModify = false;

        // 电话
        if (!mEtStorePhone.getText().toString().trim().equals(mStoreInfo.getContactphone()))
            isModify = true;

        // Exact double comparison, so any map choice whose coordinates differ at all counts as a
        // change.
        if (lat != mStoreInfo.getLatitude() || lng != mStoreInfo.getLongitude())
            isModify = true;

        // Both sides join area and details with one space; for example original "Area"/"Road 5"
        // against edited "Area"/"Road 6" differ, and only the edited side is trimmed.
        if (!(mStoreInfo.getTempAddress1()+" "+mStoreInfo.getTempAddress2()).equals(mTvStoreAddress.getText().toString().trim()+" "+mEtStoreAddressDetails.getText().toString().trim()))
            isModify = true;

        // With no change nothing is sent and no toast appears.
        if (isModify) {
            // A fresh entity carries just the id and the edited values to the presenter.
            StoreInfoEntity storeInfoEntity = new StoreInfoEntity();
            storeInfoEntity.setId(mStoreInfo.getId());
            storeInfoEntity.setContactphone(mEtStorePhone.getText().toString().trim());
            storeInfoEntity.setLatitude(lat);
            storeInfoEntity.setLongitude(lng);
            storeInfoEntity.setTempAddress1(mTvStoreAddress.getText().toString().trim());
            storeInfoEntity.setTempAddress2(mEtStoreAddressDetails.getText().toString().trim());

            // 判断是否是有效的手机号码
            if (!RmbUtil.isMobileNO(mEtStorePhone.getText().toString().trim())) {
                showToast("请填写正确手机号码");
                return;
            }

            mvpPresenter.saveStore(storeInfoEntity);
        }
    }

    @Subscribe
    public void onLocationChooseEvent(CustomerLocationEntity mCustomerLocation) {
        lat = mCustomerLocation.getLat();
        lng = mCustomerLocation.getLng();
        mTvStoreAddress.setText(mCustomerLocation.getDescription());
    }

    @Override
    protected EditStoreInfoPresenter createPresenter() {
        return new EditStoreInfoPresenter(this);
    }

    @Override
    public void onSaveSuccess(BaseModel<String> mBaseObjectBaseModel) {
        // Posted so that subscribers elsewhere can react to the saved change before this screen
        // closes.
        EventBus.getDefault().post(new LoginEvent());
        showToast("保存成功");
        onBackPressed();
        hide();
    }

    @Override
    public void onSaveFailure(BaseModel<Object> mBaseObjectBaseModel) {
        // The failure message is shown as received and the screen stays open for another attempt.
        showToast(mBaseObjectBaseModel.getMessage());
        hide();
    }
}
