/*
 * Binds StaffInfoActivity's title texts, icon texts, avatar rows, group layouts and refresh layout
 * to its fields, and routes clicks on the two group layouts to onViewClicked. Those two layouts
 * serve as both fields and click targets. Each is looked up once, cast to RelativeLayout, and also
 * kept in a private field here. unbind nulls all nine activity fields, detaches both click
 * listeners, and throws if called a second time.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;

public class StaffInfoActivity_ViewBinding implements Unbinder {
  private StaffInfoActivity target;

  /**
   * Held only so that unbind can clear the listener set on this view.
   */
  private View shopownerBaseLayoutView;

  private View yingyeyuanBaseLayoutView;

  @UiThread
  public StaffInfoActivity_ViewBinding(StaffInfoActivity target) {
    // The decor view is the window's root, so every id in the activity's content view can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffInfoActivity_ViewBinding(final StaffInfoActivity target, View source) {
    this.target = target;

    target.mTitelDianzhangSetting = Utils.findRequiredViewAsType(source, R.id.titel_dianzhang_setting, "field 'mTitelDianzhangSetting'", TextView.class);
    target.mShopownerRightIcon = Utils.findRequiredViewAsType(source, R.id.shopowner_right_icon, "field 'mShopownerRightIcon'", TextView.class);
    target.mShopownerLayout = Utils.findRequiredViewAsType(source, R.id.shopowner_layout, "field 'mShopownerLayout'", LinearLayout.class);
    View view;
    // The description names both the field and the method, so the error for a missing view points
    // at both uses.
    view = Utils.findRequiredView(source, R.id.shopowner_base_layout, "field 'mShopownerBaseLayout' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout and fails on any other type.
    target.mShopownerBaseLayout = Utils.castView(view, R.id.shopowner_base_layout, "field 'mShopownerBaseLayout'", RelativeLayout.class);
    shopownerBaseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can switch on its id; both listeners call the
        // same method.
        target.onViewClicked(p0);
      }
    });
    target.mYingyeyuanDianzhangSetting = Utils.findRequiredViewAsType(source, R.id.yingyeyuan_dianzhang_setting, "field 'mYingyeyuanDianzhangSetting'", TextView.class);
    target.mYingyeyuanRightIcon = Utils.findRequiredViewAsType(source, R.id.yingyeyuan_right_icon, "field 'mYingyeyuanRightIcon'", TextView.class);
    target.mYingyeyuanLayout = Utils.findRequiredViewAsType(source, R.id.yingyeyuan_layout, "field 'mYingyeyuanLayout'", LinearLayout.class);
    // view is reused for the second clickable layout once the first has been stored.
    view = Utils.findRequiredView(source, R.id.yingyeyuan_base_layout, "field 'mYingyeyuanBaseLayout' and method 'onViewClicked'");
    target.mYingyeyuanBaseLayout = Utils.castView(view, R.id.yingyeyuan_base_layout, "field 'mYingyeyuanBaseLayout'", RelativeLayout.class);
    yingyeyuanBaseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitelDianzhangSetting = null;
    target.mShopownerRightIcon = null;
    target.mShopownerLayout = null;
    target.mShopownerBaseLayout = null;
    target.mYingyeyuanDianzhangSetting = null;
    target.mYingyeyuanRightIcon = null;
    target.mYingyeyuanLayout = null;
    target.mYingyeyuanBaseLayout = null;
    target.mRefreshLayout = null;

    // Both listener holders are set in the constructor, so neither is null on the first unbind.
    shopownerBaseLayoutView.setOnClickListener(null);
    shopownerBaseLayoutView = null;
    yingyeyuanBaseLayoutView.setOnClickListener(null);
    yingyeyuanBaseLayoutView = null;
  }
}
