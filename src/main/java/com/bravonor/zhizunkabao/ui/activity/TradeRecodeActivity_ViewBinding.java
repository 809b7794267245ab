/*
 * Binds TradeRecodeActivity's total-amount text, recycler and refresh layout by id, and
 * construction throws if any of them is missing or has the wrong type. unbind nulls them again and
 * may run only once, because target is cleared first and a second call throws.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;

public class TradeRecodeActivity_ViewBinding implements Unbinder {
  private TradeRecodeActivity target;

  @UiThread
  public TradeRecodeActivity_ViewBinding(TradeRecodeActivity target) {
    // Uses the decor view as the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeRecodeActivity_ViewBinding(TradeRecodeActivity target, View source) {
    this.target = target;

    target.mTvTotalTradeAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_trade_amount, "field 'mTvTotalTradeAmount'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeRecodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTotalTradeAmount = null;
    target.mRecycler = null;
    // After this the activity must not touch these views until it is bound again.
    target.refreshLayout = null;
  }
}
