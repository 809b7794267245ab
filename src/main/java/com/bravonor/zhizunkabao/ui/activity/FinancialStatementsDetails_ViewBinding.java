/*
 * Finds the detail screen's nine views in source and stores them in the activity's fields, and
 * unbind() sets those fields back to null. Each lookup is required, so a missing id stops binding
 * with an error. No listeners are attached, so unbinding only clears fields.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;

public class FinancialStatementsDetails_ViewBinding implements Unbinder {
  private FinancialStatementsDetails target;

  @UiThread
  public FinancialStatementsDetails_ViewBinding(FinancialStatementsDetails target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinancialStatementsDetails_ViewBinding(FinancialStatementsDetails target, View source) {
    this.target = target;

    // The quoted strings only label the error raised when a view is missing or has the wrong type.
    target.mTotalTrade = Utils.findRequiredViewAsType(source, R.id.total_trade, "field 'mTotalTrade'", TextView.class);
    target.mTradeDate = Utils.findRequiredViewAsType(source, R.id.trade_date, "field 'mTradeDate'", TextView.class);
    target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'mOrderNum'", TextView.class);
    target.mRewardPay = Utils.findRequiredViewAsType(source, R.id.reward_pay, "field 'mRewardPay'", TextView.class);
    target.mAccountAmount = Utils.findRequiredViewAsType(source, R.id.account_amount, "field 'mAccountAmount'", TextView.class);
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", RoundedImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mPersionLayout = Utils.findRequiredViewAsType(source, R.id.persion_layout, "field 'mPersionLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancialStatementsDetails target = this.target;
    // Calling unbind() a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind() call hit the check above.
    this.target = null;

    target.mTotalTrade = null;
    target.mTradeDate = null;
    target.mOrderNum = null;
    target.mRewardPay = null;
    target.mAccountAmount = null;
    target.mUserIcon = null;
    target.mUserName = null;
    target.mPersionLayout = null;
    target.mRefreshLayout = null;
  }
}
