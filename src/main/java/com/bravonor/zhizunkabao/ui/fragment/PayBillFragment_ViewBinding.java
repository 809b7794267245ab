/*
 * Assigns PayBillFragment's title bar, RecyclerView and SmartRefreshLayout fields from its
 * inflated view and nulls all three on unbind. The constructor needs the inflated layout, and a
 * second unbind is rejected.
 */
package com.bravonor.zhizunkabao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;

public class PayBillFragment_ViewBinding implements Unbinder {
  private PayBillFragment target;

  @UiThread
  public PayBillFragment_ViewBinding(PayBillFragment target, View source) {
    this.target = target;

    // Fills the field titleBar. The quoted name in the description is what a failed lookup
    // reports, so it matches the field name.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    // The refresh layout must be a SmartRefreshLayout under R.id.refreshLayout, or this lookup
    // throws.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayBillFragment target = this.target;
    // Rejects a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecycler = null;
    target.mRefreshLayout = null;
  }
}
