/*
 * Looks up the views of a PaySuccessActivity in its inflated layout and stores them in the
 * activity's fields, then clears those fields again on unbind. The one-argument constructor hands
 * over to the two-argument one with the window's decor view as the search root, so the content
 * view must already be set when binding starts. Each instance can be unbound once only.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Searching the decor view covers the whole window, so any view id set through setContentView
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class; the quoted text names the field in that error message.
    target.rivUserIcon = Utils.findRequiredViewAsType(source, R.id.riv_user_icon, "field 'rivUserIcon'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTotalCharge = Utils.findRequiredViewAsType(source, R.id.tv_total_charge, "field 'tvTotalCharge'", TextView.class);
    target.tvZhekouCharge = Utils.findRequiredViewAsType(source, R.id.tv_zhekou_charge, "field 'tvZhekouCharge'", TextView.class);
    target.tvPayState = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'tvPayState'", TextView.class);
    target.tvStoreId = Utils.findRequiredViewAsType(source, R.id.tv_store_id, "field 'tvStoreId'", TextView.class);
    target.zhekouTips = Utils.findRequiredViewAsType(source, R.id.zhekou_tips, "field 'zhekouTips'", TextView.class);
    target.payDate = Utils.findRequiredViewAsType(source, R.id.pay_date, "field 'payDate'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind call lands here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so the check above always catches a repeated call.
    this.target = null;

    target.rivUserIcon = null;
    target.tvUserName = null;
    target.tvTotalCharge = null;
    target.tvZhekouCharge = null;
    target.tvPayState = null;
    target.tvStoreId = null;
    target.zhekouTips = null;
    target.payDate = null;
    target.refreshLayout = null;
  }
}
