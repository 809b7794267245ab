/*
 * Connects RushBuyPayActivity's annotated fields and click handler to the views of its layout, and
 * later disconnects them. The constructor looks up each view by id and stores it in the activity's
 * field, throwing if a view is missing or of the wrong type. It then gives the three clickable
 * views a DebouncingOnClickListener that forwards to onViewClicked. It keeps its own references to
 * those three views so unbind can remove their listeners and clear every field; unbind may run
 * only once.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;

public class RushBuyPayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private RushBuyPayActivity target;

  private View viewWechatPayLayout;

  private View viewAlipayPayLayout;

  private View viewCreateOrderPay;

  @UiThread
  public RushBuyPayActivity_ViewBinding(RushBuyPayActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RushBuyPayActivity_ViewBinding(final RushBuyPayActivity target, View source) {
    this.target = target;

    View view;
    target.mIvCardIcon = Utils.findRequiredViewAsType(source, R.id.iv_card_icon, "field 'mIvCardIcon'", ImageView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvRushNum = Utils.findRequiredViewAsType(source, R.id.tv_rush_num, "field 'mTvRushNum'", TextView.class);
    target.mTvCardAmount = Utils.findRequiredViewAsType(source, R.id.tv_card_amount, "field 'mTvCardAmount'", TextView.class);
    target.mTvActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'mTvActualPrice'", TextView.class);
    target.mTvWechatPayCheck = Utils.findRequiredViewAsType(source, R.id.tv_wechat_pay_check, "field 'mTvWechatPayCheck'", TextView.class);
    target.mTvAlipayPayCheck = Utils.findRequiredViewAsType(source, R.id.tv_alipay_pay_check, "field 'mTvAlipayPayCheck'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvNeedExchangeNum = Utils.findRequiredViewAsType(source, R.id.tv_need_exchange_num, "field 'mTvNeedExchangeNum'", TextView.class);
    // The string names the bound member for the error message when the view is absent.
    view = Utils.findRequiredView(source, R.id.rl_wechat_pay_layout, "method 'onViewClicked'");
    viewWechatPayLayout = view;
    // Debouncing drops a second tap that arrives right after the first, so one quick double press
    // of the pay button starts a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay_pay_layout, "method 'onViewClicked'");
    viewAlipayPayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_creat_oreder_pay, "method 'onViewClicked'");
    viewCreateOrderPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RushBuyPayActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCardIcon = null;
    target.mTvStoreName = null;
    target.mTvRushNum = null;
    target.mTvCardAmount = null;
    target.mTvActualPrice = null;
    target.mTvWechatPayCheck = null;
    target.mTvAlipayPayCheck = null;
    target.mRefreshLayout = null;
    target.mTvNeedExchangeNum = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    viewWechatPayLayout.setOnClickListener(null);
    viewWechatPayLayout = null;
    viewAlipayPayLayout.setOnClickListener(null);
    viewAlipayPayLayout = null;
    viewCreateOrderPay.setOnClickListener(null);
    viewCreateOrderPay = null;
  }
}
