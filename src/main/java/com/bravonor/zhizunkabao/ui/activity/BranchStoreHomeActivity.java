/*
 * Shows the home screen of a single store. beforeSetView reads the store id from the launch
 * extras, and getStoreId exposes it through the View contract; initView then requests the store
 * info once. A successful reply is kept in mStoreInfo, and its fields are written to the
 * "APP_LOGIN_INFO" preferences and shown in the name, income and logo views. Taps on the home
 * tiles open other screens and pass the store id or other fields taken from mStoreInfo, so they do
 * nothing until that reply has arrived.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.model.StoreInfoEntity;
import com.bravonor.zhizunkabao.mvp.branch.BranchStoreHomeCovenant;
import com.bravonor.zhizunkabao.mvp.branch.BranchStoreHomePresenter;
import com.bravonor.zhizunkabao.utils.BundleBuilder;
import com.bravonor.zhizunkabao.utils.NoDoubleClickUtils;
import com.bravonor.zhizunkabao.widget.RedTipTextView;
import com.bravonor.zhizunkabao.widget.SquareLayout;
import com.bravonor.zhizunkabao.widget.transform.GlideCircleTransform;

public class BranchStoreHomeActivity extends BaseMvpActivity<BranchStoreHomePresenter>
    implements BranchStoreHomeCovenant.View {

  @BindView(R.id.refreshLayout)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.iv_store_icon)
  RoundedImageView   mIvStoreIcon;
  @BindView(R.id.tv_store_name)
  TextView           mTvStoreName;
  @BindView(R.id.rtv_store_vip_tj)
  RedTipTextView     mRtvStoreVipTj;
  @BindView(R.id.rtv_vip_red_tips)
  RadiusTextView     mRtvVipRedTips;
  @BindView(R.id.rl_vip_total_layout)
  SquareLayout       mRlVipTotalLayout;
  @BindView(R.id.tv_shishi_shouru_title)
  RedTipTextView     mTvShishiShouruTitle;
  @BindView(R.id.tv_shishi_shouru)
  TextView           mTvShishiShouru;
  @BindView(R.id.tv_zuori_shouru)
  TextView           mTvZuoriShouru;
  @BindView(R.id.rl_income_container)
  RelativeLayout     mRlIncomeContainer;
  @BindView(R.id.rl_vip_card_setting)
  SquareLayout       mRlVipCardSetting;
  @BindView(R.id.rl_staff_setting)
  SquareLayout       mRlStaffSetting;
  @BindView(R.id.rl_finance_layout)
  SquareLayout       mRlFinanceLayout;
  @BindView(R.id.rl_head_container)
  RelativeLayout     mRlHeadContainer;
  @BindView(R.id.rl_alliance_bind)
  SquareLayout       mRlAllianceBind;
  @BindView(R.id.rl_rushbuy_manage)
  SquareLayout       mRlRushbuyManage;
  @BindView(R.id.rl_order_manage)
  SquareLayout       mRlOrderManage;
  @BindView(R.id.rtv_order_manage)
  RedTipTextView     mRtvOrderManage;
  @BindView(R.id.rl_store_qrcode_layout)
  SquareLayout       mRlStoreQrcodeLayout;
  /**
   * Stays null until onGetStoreInfoSuccess runs, and onViewClicked treats it as the signal that
   * the screen has data to pass on.
   */
  private StoreInfoEntity mStoreInfo;

  /**
   * 店铺的id
   */
  private String storeId = "";

  @Override
  protected void beforeSetView() {
    Bundle intent = getIntent().getExtras();
    if (intent != null) {
      // Falls back to the empty string when the activity starts without extras or without a
      // "store_id" entry.
      storeId = intent.getString("store_id", "");
    }
  }

  @Override
  protected void setTitleBar() {
    titleBar.setTitleMainText(R.string.string_wd);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // Refresh and load-more gestures are turned off and only overscroll dragging remains, so the
    // call below is the only load of the store info.
    mRefreshLayout.setEnableRefresh(false);
    mRefreshLayout.setEnableLoadMore(false);
    mRefreshLayout.setEnableOverScrollDrag(true);
    mvpPresenter.getStoreInfo();
  }

  @Override
  protected int getLayout() {
    return R.layout.activity_branch_home;
  }

  @Override
  protected BranchStoreHomePresenter createPresenter() {
    return new BranchStoreHomePresenter(this);
  }

  @Override
  public void onGetStoreInfoSuccess(BaseModel<StoreInfoEntity> dataMODEL) {
    // Stored before setData runs, because setData reads every value from this field.
    mStoreInfo = dataMODEL.getData();
    setData();
  }

  /**
   * A failed load changes nothing, so mStoreInfo stays null and every tile tap is ignored.
   */
  @Override
  public void onGetStoreInfoFailure(BaseModel<Object> dataMODEL) {
  }

  @OnClick({R.id.iv_store_icon, R.id.rl_head_container, R.id.rl_income_container, R.id.rl_vip_card_setting, R.id.rl_vip_total_layout
          , R.id.rl_staff_setting, R.id.rl_finance_layout, R.id.rl_alliance_bind, R.id.rl_rushbuy_manage, R.id.rl_order_manage,
          R.id.rl_store_qrcode_layout})
  public void onViewClicked(View view) {
    // Until the store info has loaded there is nothing to pass to the next screen, so the tap is
    // dropped.
    if (mStoreInfo == null) {
      return;
    }
    //防止多次点击
    if (NoDoubleClickUtils.isDoubleClick()) {
      return;
    }
    // Each case opens one screen. Most pass only the store id, the logo and edit screens get the
    // whole entity as a Serializable, and the QR code screen gets only the store name.
    switch (view.getId()) {
      case R.id.iv_store_icon:
        startActivity(StoreLogoSettingActivity.class, new BundleBuilder().putSerializable("entity", mStoreInfo).create());
        break;
      case R.id.rl_head_container:
        startActivity(EditStoreInfoActivity.class, new BundleBuilder().putSerializable("store_info", mStoreInfo).create());
        break;
      case R.id.rl_income_container:
        // Besides the id, the income screen gets a fixed receiptType of "2".
        startActivity(IncomeInfoActivity.class, new BundleBuilder().putString("storeId", mStoreInfo.getId()).putString("receiptType", "2").create());
        break;
      case R.id.rl_vip_card_setting:
        startActivity(VipCardSettingActivity.class, new BundleBuilder().putString("storeId", mStoreInfo.getId()).create());
        break;
      case R.id.rl_vip_total_layout:
        // Along with the id, the statistics screen receives both member counts from the loaded
        // entity.
        startActivity(VipStatisticsActivity.class, new BundleBuilder().putString("storeId", mStoreInfo.getId())
                .putString("svip_num", mStoreInfo.getIncreaseVIPMember())
                .putString("vip_num", mStoreInfo.getIncreasePotentiallyMember())
                .create());
        break;
      case R.id.rl_staff_setting:
        startActivity(StaffInfoActivity.class, new BundleBuilder().putString("storeId", mStoreInfo.getId()).putInt("status", 0).create());
        break;
      case R.id.rl_finance_layout:
        startActivity(FinancialStatementsActivity.class, new BundleBuilder().putString("storeId", mStoreInfo.getId()).create());
        break;
      case R.id.rl_alliance_bind:
        startActivity(AllianceActivity.class, new BundleBuilder().putString("storeId", mStoreInfo.getId()).create());
        break;
      case R.id.rl_rushbuy_manage:
        startActivity(RushBuyManageActivity.class, new BundleBuilder().putString("storeId", mStoreInfo.getId()).create());
        break;
      case R.id.rl_order_manage:
        startActivity(OrderActivity.class, new BundleBuilder().putString("storeId", mStoreInfo.getId()).create());
        break;
      case R.id.rl_store_qrcode_layout:
        startActivity(StoreQRCodeActivity.class, new BundleBuilder().putString("storeName", mStoreInfo.getStorename()).create());
        break;
      default:
        break;
    }
  }

  private void setData() {
    // Saves the current store's id, name, address, phone and type in the "APP_LOGIN_INFO"
    // preference file, and each successful load overwrites the values saved by the previous one.
    SPUtils.getInstance("APP_LOGIN_INFO").put("CURRENT_STORE_ID", mStoreInfo.getId());
    SPUtils.getInstance("APP_LOGIN_INFO").put("CURRENT_STORE_NAME", mStoreInfo.getStorename());
    SPUtils.getInstance("APP_LOGIN_INFO").put("CURRENT_STORE_ADDRESS", mStoreInfo.getAddress());
    SPUtils.getInstance("APP_LOGIN_INFO").put("CURRENT_STORE_PHONE", mStoreInfo.getContactphone());
    SPUtils.getInstance("APP_LOGIN_INFO").put("CURRENT_STORE_TYPE", mStoreInfo.getTypeText());
    // Latitude and longitude are saved as floats, so each is narrowed from double before the put.
    SPUtils.getInstance("APP_LOGIN_INFO").put("CURRENT_STORE_LAT", (float) mStoreInfo.getLatitude());  //纬度
    SPUtils.getInstance("APP_LOGIN_INFO").put("CURRENT_STORE_LNG", (float) mStoreInfo.getLongitude());  //经度

    mTvStoreName.setText(mStoreInfo.getStorename());

    // The latest income passes through Double.valueOf before it fills the resource's format
    // pattern, while yesterday's amount goes into its pattern as returned.
    mTvShishiShouru.setText(String.format(getResources().getString(R.string.string_store_last_income_ds), Double.valueOf(mStoreInfo.getLastIncomeAmount())));
    mTvZuoriShouru.setText(String.format(getResources().getString(R.string.string_zrsr_ds_yuan), mStoreInfo.getYesterdayIncomeAmount()));
    // The logo is center-cropped and then cut to a circle, and plain white shows while it loads
    // and when loading fails.
    Glide.with(mContext).load(mStoreInfo.getLogoImg())
            .centerCrop()
            .transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)})
            .placeholder(R.color.colorWhite)
            .error(R.color.colorWhite)
            .into(mIvStoreIcon);
  }

  /**
   * Returns the id read in beforeSetView, or the empty string when none was supplied.
   */
  @Override
  public String getStoreId() {
    return storeId;
  }

}
