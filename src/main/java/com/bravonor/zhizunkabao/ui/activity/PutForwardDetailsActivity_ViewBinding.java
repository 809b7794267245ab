/*
 * Fills the five view fields of a PutForwardDetailsActivity from its layout and sets them to null
 * on unbind. The one-argument constructor searches the window's decor view, so the content view
 * must be set first. A missing id or a mismatched view type throws during binding.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;

public class PutForwardDetailsActivity_ViewBinding implements Unbinder {
  private PutForwardDetailsActivity target;

  @UiThread
  public PutForwardDetailsActivity_ViewBinding(PutForwardDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PutForwardDetailsActivity_ViewBinding(PutForwardDetailsActivity target, View source) {
    this.target = target;

    // Each lookup is independent of the others, and a failure in one stops the constructor before
    // the later fields are set.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvTotalTrade = Utils.findRequiredViewAsType(source, R.id.tv_total_trade, "field 'mTvTotalTrade'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvRewardPay = Utils.findRequiredViewAsType(source, R.id.tv_reward_pay, "field 'mTvRewardPay'", TextView.class);
    target.mTvAccountAmount = Utils.findRequiredViewAsType(source, R.id.tv_account_amount, "field 'mTvAccountAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PutForwardDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so the check above rejects a repeated unbind.
    this.target = null;

    target.mRefreshLayout = null;
    target.mTvTotalTrade = null;
    target.mTvOrderNum = null;
    target.mTvRewardPay = null;
    target.mTvAccountAmount = null;
  }
}
