/*
 * Binds the balance screen's text views and refresh layout from a view tree onto the activity, and
 * sends clicks on the withdraw and withdraw-record views to one onViewClicked. The clicked view is
 * passed along so the activity can tell the two apart. Each click view is kept in its own field so
 * unbind can detach its listener, and unbind must be called exactly once.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;

public class BalanceInfoActivity_ViewBinding implements Unbinder {
  private BalanceInfoActivity target;

  private View view7f090397;

  private View view7f090398;

  @UiThread
  public BalanceInfoActivity_ViewBinding(BalanceInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceInfoActivity_ViewBinding(final BalanceInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    // This view is both a field and a click target, which is why the lookup's error text names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_put_forward, "field 'mTvPutForward' and method 'onViewClicked'");
    target.mTvPutForward = Utils.castView(view, R.id.tv_put_forward, "field 'mTvPutForward'", TextView.class);
    view7f090397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The record view has no field on the activity and is held only here so its listener can be
    // detached later.
    view = Utils.findRequiredView(source, R.id.tv_put_forward_record, "method 'onViewClicked'");
    view7f090398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceInfoActivity target = this.target;
    // The first call clears target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBalance = null;
    target.mTvPutForward = null;
    target.mRefreshLayout = null;

    view7f090397.setOnClickListener(null);
    view7f090397 = null;
    view7f090398.setOnClickListener(null);
    view7f090398 = null;
  }
}
