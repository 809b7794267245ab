/*
 * Looks up the title bar, tab strip and pager of a RushBuyActivity in its view tree and stores
 * them in the activity's fields, then clears them again on unbind. The one-argument constructor
 * searches from the window's decor view, so it must run after the activity's content view is set.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.flyco.tablayout.SlidingTabLayout;
import com.bravonor.zhizunkabao.R;

public class RushBuyActivity_ViewBinding implements Unbinder {
  private RushBuyActivity target;

  @UiThread
  public RushBuyActivity_ViewBinding(RushBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RushBuyActivity_ViewBinding(RushBuyActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBarView.class);
    target.mStlOrderTable = Utils.findRequiredViewAsType(source, R.id.stl_order_table, "field 'mStlOrderTable'", SlidingTabLayout.class);
    target.mVpOrderPager = Utils.findRequiredViewAsType(source, R.id.vp_order_pager, "field 'mVpOrderPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RushBuyActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mStlOrderTable = null;
    target.mVpOrderPager = null;
  }
}
