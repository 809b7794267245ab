/*
 * Connects StoreOrderPayActivity's fields and click handler to its layout. The constructor looks
 * up ten display views by id and binds the submit button as both a field and a click source. It
 * gives the submit button, WeChat row and Alipay row listeners that all forward to onViewClicked,
 * which tells them apart by view id. unbind clears every field and listener and may be called only
 * once. The one-argument constructor roots the lookup at the window's decor view, so the content
 * view must be set first.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;

public class StoreOrderPayActivity_ViewBinding implements Unbinder {
  private StoreOrderPayActivity target;

  /**
   * The three click sources are held so unbind can detach their listeners: the submit button, then
   * the WeChat row, then the Alipay row.
   */
  private View view2131297215;

  private View view2131296839;

  private View view2131296786;

  @UiThread
  public StoreOrderPayActivity_ViewBinding(StoreOrderPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreOrderPayActivity_ViewBinding(final StoreOrderPayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the named type, and the
    // message names the field.
    target.cardIcon = Utils.findRequiredViewAsType(source, R.id.card_icon, "field 'cardIcon'", RoundedImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.rl_xj_container = Utils.findRequiredViewAsType(source, R.id.rl_xj_container, "field 'rl_xj_container'", RelativeLayout.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tv_order_amount_2 = Utils.findRequiredViewAsType(source, R.id.tv_order_amount_2, "field 'tv_order_amount_2'", TextView.class);
    target.mWechatCheck = Utils.findRequiredViewAsType(source, R.id.tv_wechat_pay_check, "field 'mWechatCheck'", TextView.class);
    target.mAlipayCheck = Utils.findRequiredViewAsType(source, R.id.tv_alipay_pay_check, "field 'mAlipayCheck'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    // The submit button is looked up once, cast to TextView for the field and reused as a click
    // source, so the field and the listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_submit_pay, "field 'tv_submit_pay' and method 'onViewClicked'");
    target.tv_submit_pay = Utils.castView(view, R.id.tv_submit_pay, "field 'tv_submit_pay'", TextView.class);
    view2131297215 = view;
    // ButterKnife's debouncing listener ignores further clicks until the main loop has handled the
    // current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat_pay_layout, "method 'onViewClicked'");
    view2131296839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay_pay_layout, "method 'onViewClicked'");
    view2131296786 = view;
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
    StoreOrderPayActivity target = this.target;
    // A second unbind throws, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardIcon = null;
    target.tvStoreName = null;
    target.tvStoreAddress = null;
    target.rl_xj_container = null;
    target.tvOrderAmount = null;
    target.tv_order_amount_2 = null;
    target.mWechatCheck = null;
    target.mAlipayCheck = null;
    target.mRefreshLayout = null;
    target.tvTotalAmount = null;
    target.tv_submit_pay = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131297215.setOnClickListener(null);
    view2131297215 = null;
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
  }
}
