/*
 * Connects StoreHomeActivity's fields to views found in a root view and routes three clickable
 * views to one handler. The constructor fills fourteen fields, including custom list, grid and
 * refresh widgets. It attaches debounced listeners to the go-to button, the store address and the
 * call-phone row, each passing the clicked view to onViewClicked. unbind nulls every field,
 * removes those listeners and refuses a second call.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.widget.GridViewForScrollView;
import com.bravonor.zhizunkabao.widget.NoScrollListView;

public class StoreHomeActivity_ViewBinding implements Unbinder {
  private StoreHomeActivity target;

  /**
   * These three fields keep the clickable views so unbind can remove exactly the listeners set
   * here.
   */
  private View tvGotoButtonView;

  private View tvStoreAddressView;

  private View rlCallPhoneView;

  @UiThread
  public StoreHomeActivity_ViewBinding(StoreHomeActivity target) {
    // Defaults the search root to the window's decor view, which holds views only after the
    // content layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreHomeActivity_ViewBinding(final StoreHomeActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or has another type; e.g. iv_user_icon must
    // be a RoundedImageView.
    target.mIvStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'mIvStoreLogo'", ImageView.class);
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", RoundedImageView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'mTvCardType'", TextView.class);
    target.mRlCardHead = Utils.findRequiredViewAsType(source, R.id.rl_card_head, "field 'mRlCardHead'", RelativeLayout.class);
    target.mTvStoreDiscount = Utils.findRequiredViewAsType(source, R.id.tv_store_discount, "field 'mTvStoreDiscount'", TextView.class);
    View view;
    // One view fills the mTvGotoButton field, gets a click listener and is saved in
    // tvGotoButtonView.
    view = Utils.findRequiredView(source, R.id.tv_goto_button, "field 'mTvGotoButton' and method 'onViewClicked'");
    target.mTvGotoButton = Utils.castView(view, R.id.tv_goto_button, "field 'mTvGotoButton'", RadiusTextView.class);
    tvGotoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method with the clicked view, so onViewClicked must
        // tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store_address, "field 'mTvStoreAddress' and method 'onViewClicked'");
    target.mTvStoreAddress = Utils.castView(view, R.id.tv_store_address, "field 'mTvStoreAddress'", TextView.class);
    tvStoreAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_call_phone, "field 'mRlCallPhone' and method 'onViewClicked'");
    target.mRlCallPhone = Utils.castView(view, R.id.rl_call_phone, "field 'mRlCallPhone'", RelativeLayout.class);
    rlCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields are bound without listeners; their types must match the layout's
    // widgets.
    target.mGvRecommendGrid = Utils.findRequiredViewAsType(source, R.id.gv_recommend_grid, "field 'mGvRecommendGrid'", GridViewForScrollView.class);
    target.mLlAboutRecommend = Utils.findRequiredViewAsType(source, R.id.ll_about_recommend, "field 'mLlAboutRecommend'", LinearLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mNoData'", RelativeLayout.class);
    target.lv_recommend_goods = Utils.findRequiredViewAsType(source, R.id.lv_recommend_goods, "field 'lv_recommend_goods'", NoScrollListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreHomeActivity target = this.target;
    // Clearing target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvStoreLogo = null;
    target.mIvUserIcon = null;
    target.mTvStoreName = null;
    target.mTvCardType = null;
    target.mRlCardHead = null;
    target.mTvStoreDiscount = null;
    target.mTvGotoButton = null;
    target.mTvStoreAddress = null;
    target.mRlCallPhone = null;
    target.mGvRecommendGrid = null;
    target.mLlAboutRecommend = null;
    target.mNoData = null;
    target.lv_recommend_goods = null;
    target.mRefreshLayout = null;

    // Listener removal follows field clearing; the saved view references still allow detaching
    // after the activity's fields are null.
    tvGotoButtonView.setOnClickListener(null);
    tvGotoButtonView = null;
    tvStoreAddressView.setOnClickListener(null);
    tvStoreAddressView = null;
    rlCallPhoneView.setOnClickListener(null);
    rlCallPhoneView = null;
  }
}
