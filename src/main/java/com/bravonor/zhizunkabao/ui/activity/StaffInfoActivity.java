/*
 * Shows two staff groups for one store, the shopowner group and the yingyeyuan group, each as a
 * row of up to five avatars. StaffInfoPresenter fetches both lists on every onResume, and fetches
 * one of them again when a StaffChangeEvent arrives with role type "1" or "2". Tapping a group
 * opens StaffSettingActivity with the store id and that group's role type: "1" for shopowner and
 * "2" for yingyeyuan. The same codes pick which list to reload here. Success callbacks rebuild a
 * group's avatar row, while failure callbacks clear it only for code 1000.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.StaffChangeEvent;
import com.bravonor.zhizunkabao.model.StaffEntity;
import com.bravonor.zhizunkabao.mvp.staff.StaffInfoCovenant;
import com.bravonor.zhizunkabao.mvp.staff.StaffInfoPresenter;
import com.bravonor.zhizunkabao.utils.BundleBuilder;
import com.bravonor.zhizunkabao.utils.NoDoubleClickUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class StaffInfoActivity extends BaseMvpActivity<StaffInfoPresenter> implements StaffInfoCovenant.View {

    @BindView(R.id.titel_dianzhang_setting)
    TextView mTitelDianzhangSetting;
    @BindView(R.id.shopowner_right_icon)
    TextView mShopownerRightIcon;
    @BindView(R.id.shopowner_layout)
    LinearLayout mShopownerLayout;
    @BindView(R.id.shopowner_base_layout)
    RelativeLayout mShopownerBaseLayout;
    @BindView(R.id.yingyeyuan_dianzhang_setting)
    TextView mYingyeyuanDianzhangSetting;
    @BindView(R.id.yingyeyuan_right_icon)
    TextView mYingyeyuanRightIcon;
    @BindView(R.id.yingyeyuan_layout)
    LinearLayout mYingyeyuanLayout;
    @BindView(R.id.yingyeyuan_base_layout)
    RelativeLayout mYingyeyuanBaseLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Stays "" when there are no extras; onViewClicked then does nothing because the id is
     * trim-empty.
     */
    private String mStoreId = "";
    private int mUserType;

    @Override
    protected int getLayout() {
        return R.layout.activity_staff_info;
    }

    @Override
    protected void beforeSetView() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            mUserType = b.getInt("status", 0);
            mStoreId = b.getString("storeId", "");
        }
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(getString(R.string.string_glysz));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mShopownerBaseLayout.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume refreshes both rows after returning from StaffSettingActivity or
        // any other screen.
        mvpPresenter.getDianzhangList();
        mvpPresenter.getYuanGongList();
    }

    @OnClick({R.id.shopowner_base_layout, R.id.yingyeyuan_base_layout})
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        // A blank store id such as "  " counts as empty, so no settings screen opens without a
        // store.
        if (StringUtils.isTrimEmpty(mStoreId))
            return;
        switch (view.getId()) {
            case R.id.shopowner_base_layout:
                startActivity(StaffSettingActivity.class,
                        new BundleBuilder().putString("storeId", mStoreId).putString("roleType", "1").create());
                break;
            case R.id.yingyeyuan_base_layout:
                startActivity(StaffSettingActivity.class,
                        new BundleBuilder().putString("storeId", mStoreId).putString("roleType", "2").create());
                break;
        }
    }

    @Override
    protected StaffInfoPresenter createPresenter() {
        return new StaffInfoPresenter(this);
    }

    @Override
    public String getStoreId() {
        return mStoreId;
    }

    /**
     * Receives the event that StaffAuthActivity posts after a successful auth; other role types
     * are ignored.
     */
    @Subscribe
    public void onStaffChangeEvent(StaffChangeEvent event) {
        if ("1".equals(event.getRoleType())) {
            mvpPresenter.getDianzhangList();
        } else if ("2".equals(event.getRoleType())) {
            mvpPresenter.getYuanGongList();
        }
    }

    @Override
    public void onDianzhangListSuccess(BaseModel<List<StaffEntity>> resp) {
        // Clearing first keeps repeated loads, from onResume and from the event, from stacking
        // duplicate avatars.
        mShopownerLayout.removeAllViews();
        // Caps the row at five avatars: 8 entries give 5 items, 3 entries give 3, and an empty
        // list leaves the row empty.
        int total = resp.getData().size() < 5 ? resp.getData().size() : 5 ;
        for (int i = 0; i < total ; i++) {
            View view = View.inflate(mContext, R.layout.r_item_staff_setting,null);
            RoundedImageView icon = view.findViewById(R.id.user_icon);
            // Glide.with(this) ties the image request to this activity's lifecycle.
            Glide.with(this).load(resp.getData().get(i).getZbUser().getHeadimgurl()).into(icon);
            mShopownerLayout.addView(view);
        }
    }

    @Override
    public void onDianzhangListFailure(BaseModel<Object> resp) {
        // Only code 1000 empties the row; any other failure code leaves the last shown avatars in
        // place.
        if (resp.getCode() == 1000)
            mShopownerLayout.removeAllViews();
    }

    @Override
    public void onYuanGongListSuccess(BaseModel<List<StaffEntity>> resp) {
        mYingyeyuanLayout.removeAllViews();
        // Applies the same five-avatar cap as the shopowner row to the yingyeyuan list.
        int total = resp.getData().size() < 5 ? resp.getData().size() : 5;
        for (int i = 0; i < total; i++) {
            View view = View.inflate(mContext, R.layout.r_item_staff_setting,null);
            RoundedImageView icon = view.findViewById(R.id.user_icon);
            Glide.with(this).load(resp.getData().get(i).getZbUser().getHeadimgurl()).into(icon);
            mYingyeyuanLayout.addView(view);
        }
    }

    @Override
    public void onYuanGongListFailure(BaseModel<Object> resp) {
        // As with the shopowner row, only code 1000 clears it.
        if (resp.getCode() == 1000)
            mYingyeyuanLayout.removeAllViews();
    }
}
