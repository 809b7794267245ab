/*
 * Binds each view field of RushBuySureActivity to its view by resource ID and wires the three
 * click targets to onViewClicked, then undoes all of this in unbind. The one-argument constructor
 * passes the activity window's decor view as the root to search. Every field lookup is a required
 * lookup, so a missing ID or wrong view type fails while binding rather than later. unbind may be
 * called only once, because it clears the target and throws if called again.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.widget.HomeChildHProgressBar;

public class RushBuySureActivity_ViewBinding implements Unbinder {
  private RushBuySureActivity target;

  /**
   * These click-target views are kept so unbind can detach their listeners; the other bound views
   * need only the field reset.
   */
  private View viewRlCallPhone;
  private View viewTvGotoHere;
  private View viewLlItemGoods;

  @UiThread
  public RushBuySureActivity_ViewBinding(RushBuySureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RushBuySureActivity_ViewBinding(final RushBuySureActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup names the field in its description string, so a failed lookup reports which
    // field could not be bound.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvQrCodeTipe = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_tipe, "field 'tvQrCodeTipe'", TextView.class);
    target.tvQrCodeDate = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_date, "field 'tvQrCodeDate'", TextView.class);
    target.vQrcodeUp = Utils.findRequiredView(source, R.id.v_qrcode_up, "field 'vQrcodeUp'");
    target.ivStoreIcon = Utils.findRequiredViewAsType(source, R.id.iv_store_icon, "field 'ivStoreIcon'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.ivItemGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_item_goods_img, "field 'ivItemGoodsImg'", ImageView.class);
    target.tvItemGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_name, "field 'tvItemGoodsName'", TextView.class);
    target.tvItemShopDistance = Utils.findRequiredViewAsType(source, R.id.tv_item_shop_distance, "field 'tvItemShopDistance'", TextView.class);
    target.tvItemShopArea = Utils.findRequiredViewAsType(source, R.id.tv_item_shop_area, "field 'tvItemShopArea'", TextView.class);
    target.tvItemActionButton = Utils.findRequiredViewAsType(source, R.id.tv_item_action_button, "field 'tvItemActionButton'", TextView.class);
    target.tvItemGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_price, "field 'tvItemGoodsPrice'", TextView.class);
    target.tvItemGoodsPrice_ = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_price_, "field 'tvItemGoodsPrice_'", TextView.class);
    target.pItemProgress = Utils.findRequiredViewAsType(source, R.id.p_item_progress, "field 'pItemProgress'", HomeChildHProgressBar.class);
    target.tvItemSy = Utils.findRequiredViewAsType(source, R.id.tv_item_sy, "field 'tvItemSy'", TextView.class);
    target.tvItemSyb = Utils.findRequiredViewAsType(source, R.id.tv_item_syb, "field 'tvItemSyb'", TextView.class);
    target.tvYuYueTime = Utils.findRequiredViewAsType(source, R.id.tv_yu_yue, "field 'tvYuYueTime'", TextView.class);
    target.rl_item_progress = Utils.findRequiredViewAsType(source, R.id.rl_item_progress, "field 'rl_item_progress'", RelativeLayout.class);
    target.rlYueYue = Utils.findRequiredViewAsType(source, R.id.rl_yu_yue, "field 'rlYueYue'", RelativeLayout.class);
    target.RltlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'RltlTime'", RelativeLayout.class);
    // The view is kept, then given a debouncing listener, so rapid repeat taps are filtered before
    // the activity's switch sees them.
    view = Utils.findRequiredView(source, R.id.rl_call_phone, "method 'onViewClicked'");
    viewRlCallPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the navigation target: all three listeners pass the clicked view, so
    // onViewClicked can tell them apart by ID.
    view = Utils.findRequiredView(source, R.id.tv_goto_here, "method 'onViewClicked'");
    viewTvGotoHere = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_goods, "method 'onViewClicked'");
    viewLlItemGoods = view;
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
    RushBuySureActivity target = this.target;
    // A null target means unbind already ran; the exception makes a second call fail loudly
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are reset, so the guard above trips even if a later
    // step throws.
    this.target = null;

    target.mRefreshLayout = null;
    target.ivQrCode = null;
    target.tvQrCodeTipe = null;
    target.tvQrCodeDate = null;
    target.vQrcodeUp = null;
    target.ivStoreIcon = null;
    target.tvStoreName = null;
    target.tvStoreAddress = null;
    target.ivItemGoodsImg = null;
    target.tvItemGoodsName = null;
    target.tvItemShopDistance = null;
    target.tvItemShopArea = null;
    target.tvItemActionButton = null;
    target.tvItemGoodsPrice = null;
    target.tvItemGoodsPrice_ = null;
    target.pItemProgress = null;
    target.tvItemSy = null;
    target.tvItemSyb = null;
    target.tvYuYueTime = null;
    target.rl_item_progress = null;
    target.rlYueYue = null;
    target.RltlTime = null;

    // Removing the listeners stops a late click from calling onViewClicked after the activity's
    // fields have been nulled.
    viewRlCallPhone.setOnClickListener(null);
    viewRlCallPhone = null;
    viewTvGotoHere.setOnClickListener(null);
    viewTvGotoHere = null;
    viewLlItemGoods.setOnClickListener(null);
    viewLlItemGoods = null;
  }
}
