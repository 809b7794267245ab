/*
 * Binds OrderActivity's tab strip and pager by id, taken from the window's decor view by default.
 * unbind clears both fields and throws if called a second time.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.bravonor.zhizunkabao.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    // A required lookup: it throws naming the field if the id is missing or the view has another
    // type.
    target.mStlOrderTable = Utils.findRequiredViewAsType(source, R.id.stl_order_table, "field 'mStlOrderTable'", SlidingTabLayout.class);
    target.mVpOrderPager = Utils.findRequiredViewAsType(source, R.id.vp_order_pager, "field 'mVpOrderPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before its fields are nulled.
    this.target = null;

    target.mStlOrderTable = null;
    target.mVpOrderPager = null;
  }
}
