/*
 * Wires PartakeRushBuyActivity's view fields and four click targets to views found under a root
 * view, and reverses this in unbind. The constructor assigns 28 target fields and casts most of
 * them to their declared widget types; the line and circle markers stay plain Views. The shop
 * homepage, function, share and home views all forward to the single target.onClick, which must
 * tell them apart by view id. unbind sets the same 28 fields to null, then removes the four
 * listeners and drops the views that held them.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.widget.NoScrollListView;

public class PartakeRushBuyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it to detect that bindings were
   * already cleared.
   */
  private PartakeRushBuyActivity target;

  /**
   * One held view per click listener, so unbind can remove every listener, including the one on
   * home_tv, which has no target field.
   */
  private View shopHomepageButtonView;

  private View functionTvView;

  private View shareTvView;

  private View homeTvView;

  @UiThread
  public PartakeRushBuyActivity_ViewBinding(PartakeRushBuyActivity target) {
    // Binds against the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartakeRushBuyActivity_ViewBinding(final PartakeRushBuyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted string names the field in that error.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BGABanner.class);
    target.mGoodName = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'mGoodName'", TextView.class);
    target.mPriceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'mPriceText'", TextView.class);
    target.mOriginalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'mOriginalPrice'", TextView.class);
    target.mInventoryText = Utils.findRequiredViewAsType(source, R.id.inventory_text, "field 'mInventoryText'", TextView.class);
    target.mShareHeadView = Utils.findRequiredViewAsType(source, R.id.share_head_view, "field 'mShareHeadView'", RelativeLayout.class);
    target.mHybqTv = Utils.findRequiredViewAsType(source, R.id.hybq_tv, "field 'mHybqTv'", TextView.class);
    target.mZhifuTv = Utils.findRequiredViewAsType(source, R.id.zhifu_tv, "field 'mZhifuTv'", TextView.class);
    target.mToShopTv = Utils.findRequiredViewAsType(source, R.id.to_shop_tv, "field 'mToShopTv'", TextView.class);
    // The line and circle markers are bound as plain View, with no cast.
    target.mLineOne = Utils.findRequiredView(source, R.id.line_one, "field 'mLineOne'");
    target.mCircleOne = Utils.findRequiredView(source, R.id.circle_one, "field 'mCircleOne'");
    target.mLineTwo = Utils.findRequiredView(source, R.id.line_two, "field 'mLineTwo'");
    target.mCircleTwo = Utils.findRequiredView(source, R.id.circle_two, "field 'mCircleTwo'");
    target.mLineThree = Utils.findRequiredView(source, R.id.line_three, "field 'mLineThree'");
    target.mCircleThree = Utils.findRequiredView(source, R.id.circle_three, "field 'mCircleThree'");
    target.mLineFour = Utils.findRequiredView(source, R.id.line_four, "field 'mLineFour'");
    target.rv_user_list = Utils.findRequiredViewAsType(source, R.id.rv_user_list, "field 'rv_user_list'", RecyclerView.class);
    target.mPersonNumText = Utils.findRequiredViewAsType(source, R.id.person_num_text, "field 'mPersonNumText'", TextView.class);
    target.mStoreIcon = Utils.findRequiredViewAsType(source, R.id.store_icon, "field 'mStoreIcon'", RoundedImageView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'mStoreName'", TextView.class);
    target.mStoreArea = Utils.findRequiredViewAsType(source, R.id.store_area, "field 'mStoreArea'", TextView.class);
    // The message names both a field and a method because this one view feeds a field and a click
    // handler.
    view = Utils.findRequiredView(source, R.id.shop_homepage_button, "field 'mShopHomepageButton' and method 'onClick'");
    target.mShopHomepageButton = Utils.castView(view, R.id.shop_homepage_button, "field 'mShopHomepageButton'", TextView.class);
    shopHomepageButtonView = view;
    // The debouncing wrapper filters out rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRightStoreLayout = Utils.findRequiredViewAsType(source, R.id.right_store_layout, "field 'mRightStoreLayout'", LinearLayout.class);
    target.mGoodsDetails = Utils.findRequiredViewAsType(source, R.id.goods_details, "field 'mGoodsDetails'", TextView.class);
    target.mLvImageList = Utils.findRequiredViewAsType(source, R.id.lv_image_list, "field 'mLvImageList'", NoScrollListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.function_tv, "field 'functionTV' and method 'onClick'");
    target.functionTV = Utils.castView(view, R.id.function_tv, "field 'functionTV'", TextView.class);
    functionTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_tv, "field 'shareTV' and method 'onClick'");
    target.shareTV = Utils.castView(view, R.id.share_tv, "field 'shareTV'", TextView.class);
    shareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // home_tv is bound only for its click, and no activity field receives it.
    view = Utils.findRequiredView(source, R.id.home_tv, "method 'onClick'");
    homeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartakeRushBuyActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mGoodName = null;
    target.mPriceText = null;
    target.mOriginalPrice = null;
    target.mInventoryText = null;
    target.mShareHeadView = null;
    target.mHybqTv = null;
    target.mZhifuTv = null;
    target.mToShopTv = null;
    target.mLineOne = null;
    target.mCircleOne = null;
    target.mLineTwo = null;
    target.mCircleTwo = null;
    target.mLineThree = null;
    target.mCircleThree = null;
    target.mLineFour = null;
    target.rv_user_list = null;
    target.mPersonNumText = null;
    target.mStoreIcon = null;
    target.mStoreName = null;
    target.mStoreArea = null;
    target.mShopHomepageButton = null;
    target.mRightStoreLayout = null;
    target.mGoodsDetails = null;
    target.mLvImageList = null;
    target.mRefreshLayout = null;
    target.functionTV = null;
    target.shareTV = null;

    // The listeners are removed through the held views rather than the target fields, which are
    // already null at this point.
    shopHomepageButtonView.setOnClickListener(null);
    shopHomepageButtonView = null;
    functionTvView.setOnClickListener(null);
    functionTvView = null;
    shareTvView.setOnClickListener(null);
    shareTvView = null;
    homeTvView.setOnClickListener(null);
    homeTvView = null;
  }
}
