/*
 * Connects a HomeChildHolder to the views inside one inflated row. The constructor looks up
 * fourteen views by resource id in the source view and stores each into the matching holder field.
 * unbind reverses this by nulling the same fields. The holder's fields are usable only after
 * construction. unbind may run only once per binding, because a second call finds target already
 * cleared and throws.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.widget.HomeChildHProgressBar;

public class HomeChildHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled here. unbind sets it to null, which also marks that the binding
   * was already released.
   */
  private HomeChildHolder target;

  @UiThread
  public HomeChildHolder_ViewBinding(HomeChildHolder target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is missing from source
    // or the view has a different type. A layout change therefore surfaces at bind time rather
    // than as a null field later.
    target.iv_item_goods_img = Utils.findRequiredViewAsType(source, R.id.iv_item_goods_img, "field 'iv_item_goods_img'", ImageView.class);
    target.tv_item_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_name, "field 'tv_item_goods_name'", TextView.class);
    target.tv_item_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_price, "field 'tv_item_goods_price'", TextView.class);
    target.tv_item_goods_price_ = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_price_, "field 'tv_item_goods_price_'", TextView.class);
    target.p_item_progress = Utils.findRequiredViewAsType(source, R.id.p_item_progress, "field 'p_item_progress'", HomeChildHProgressBar.class);
    target.tv_item_sy = Utils.findRequiredViewAsType(source, R.id.tv_item_sy, "field 'tv_item_sy'", TextView.class);
    target.tv_item_syb = Utils.findRequiredViewAsType(source, R.id.tv_item_syb, "field 'tv_item_syb'", TextView.class);
    target.tv_item_shop_distance = Utils.findRequiredViewAsType(source, R.id.tv_item_shop_distance, "field 'tv_item_shop_distance'", TextView.class);
    target.tv_item_action_button = Utils.findRequiredViewAsType(source, R.id.tv_item_action_button, "field 'tv_item_action_button'", TextView.class);
    target.tv_item_shop_area = Utils.findRequiredViewAsType(source, R.id.tv_item_shop_area, "field 'tv_item_shop_area'", TextView.class);
    target.rl_item_ysq_container = Utils.findRequiredViewAsType(source, R.id.rl_item_ysq_container, "field 'rl_item_ysq_container'", RelativeLayout.class);
    // The field name and the id differ here: tipsLayout is filled from other_area_title, so
    // renaming either side means keeping the id and the field description string in step.
    target.tipsLayout = Utils.findRequiredViewAsType(source, R.id.other_area_title, "field 'tipsLayout'", LinearLayout.class);
    target.tipsAreaTV = Utils.findRequiredViewAsType(source, R.id.tips_area_tv, "field 'tipsAreaTV'", TextView.class);
    // emptyView is fetched as a plain View, with no type cast.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeChildHolder target = this.target;
    // target is read into a local and the field is cleared before the views are nulled, so a
    // repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the holder's references to the inflated views.
    target.iv_item_goods_img = null;
    target.tv_item_goods_name = null;
    target.tv_item_goods_price = null;
    target.tv_item_goods_price_ = null;
    target.p_item_progress = null;
    target.tv_item_sy = null;
    target.tv_item_syb = null;
    target.tv_item_shop_distance = null;
    target.tv_item_action_button = null;
    target.tv_item_shop_area = null;
    target.rl_item_ysq_container = null;
    target.tipsLayout = null;
    target.tipsAreaTV = null;
    target.emptyView = null;
  }
}
