/*
 * Binds two views of IntegralInfoActivity to its fields and sends clicks on three more views to
 * its onViewClicked. It keeps references to those three views so unbind can remove their
 * listeners. The one-argument constructor searches from the window's decor view, so the content
 * view must already be set. The clickable views are looked up as plain View because only their
 * click listener is needed.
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

public class IntegralInfoActivity_ViewBinding implements Unbinder {
  private IntegralInfoActivity target;

  /**
   * Held only so unbind can detach this view's listener; the activity has no field for it.
   */
  private View viewExchangeGift;

  private View viewIntegralDetail;

  private View viewIntegralRule;

  @UiThread
  public IntegralInfoActivity_ViewBinding(IntegralInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralInfoActivity_ViewBinding(final IntegralInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // Throws if the id is missing; the quoted text names the method in that error.
    view = Utils.findRequiredView(source, R.id.tv_exchange_gift, "method 'onViewClicked'");
    viewExchangeGift = view;
    // The debouncing listener drops rapid repeated taps, so a double tap does not open the same
    // screen twice; each tap passes the tapped view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_integral_detail, "method 'onViewClicked'");
    viewIntegralDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_integral_rule, "method 'onViewClicked'");
    viewIntegralRule = view;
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
    IntegralInfoActivity target = this.target;
    // target is nulled before anything else, so a second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIntegral = null;
    target.mRefreshLayout = null;

    // Removing the listeners drops the anonymous listeners that still hold the activity, then the
    // stored views are released.
    viewExchangeGift.setOnClickListener(null);
    viewExchangeGift = null;
    viewIntegralDetail.setOnClickListener(null);
    viewIntegralDetail = null;
    viewIntegralRule.setOnClickListener(null);
    viewIntegralRule = null;
  }
}
