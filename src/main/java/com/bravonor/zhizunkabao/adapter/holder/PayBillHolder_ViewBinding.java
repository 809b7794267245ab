/*
 * Fills the thirteen view fields of PayBillHolder from a row's root view and clears all of them on
 * unbind.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravonor.zhizunkabao.R;

public class PayBillHolder_ViewBinding implements Unbinder {
  private PayBillHolder target;

  @UiThread
  public PayBillHolder_ViewBinding(PayBillHolder target, View source) {
    this.target = target;

    // item_layout is looked up as a plain View with no type check, matching the field's type, so
    // any view class may carry that id.
    target.item_layout = Utils.findRequiredView(source, R.id.item_layout, "field 'item_layout'");
    // Each remaining lookup also checks the view's class and throws, naming the field in its
    // message, if the view is missing or of another type. A layout edit that drops or retypes one
    // of these ids therefore fails when the row is bound.
    target.iv_item_store_icon = Utils.findRequiredViewAsType(source, R.id.iv_item_store_icon, "field 'iv_item_store_icon'", ImageView.class);
    target.tv_item_store_name = Utils.findRequiredViewAsType(source, R.id.tv_item_store_name, "field 'tv_item_store_name'", TextView.class);
    target.tv_item_store_zhekou = Utils.findRequiredViewAsType(source, R.id.tv_item_store_zhekou, "field 'tv_item_store_zhekou'", TextView.class);
    target.tv_item_distence = Utils.findRequiredViewAsType(source, R.id.tv_item_distence, "field 'tv_item_distence'", TextView.class);
    target.rtv_item_ylk = Utils.findRequiredViewAsType(source, R.id.rtv_item_ylk, "field 'rtv_item_ylk'", TextView.class);
    target.rtv_item_ljlk = Utils.findRequiredViewAsType(source, R.id.rtv_item_ljlk, "field 'rtv_item_ljlk'", TextView.class);
    target.discountText1 = Utils.findRequiredViewAsType(source, R.id.discount_text1, "field 'discountText1'", TextView.class);
    target.discountText2 = Utils.findRequiredViewAsType(source, R.id.discount_text2, "field 'discountText2'", TextView.class);
    target.discountText3 = Utils.findRequiredViewAsType(source, R.id.discount_text3, "field 'discountText3'", TextView.class);
    target.discountText4 = Utils.findRequiredViewAsType(source, R.id.discount_text4, "field 'discountText4'", TextView.class);
    target.consumeText = Utils.findRequiredViewAsType(source, R.id.consume_text, "field 'consumeText'", TextView.class);
    target.consumeMoneyText = Utils.findRequiredViewAsType(source, R.id.consume_money_text, "field 'consumeMoneyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayBillHolder target = this.target;
    // Clearing the target before the fields means a repeated unbind throws IllegalStateException
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the row's views from the holder. Any later setData on this
    // holder would then meet null fields.
    target.item_layout = null;
    target.iv_item_store_icon = null;
    target.tv_item_store_name = null;
    target.tv_item_store_zhekou = null;
    target.tv_item_distence = null;
    target.rtv_item_ylk = null;
    target.rtv_item_ljlk = null;
    target.discountText1 = null;
    target.discountText2 = null;
    target.discountText3 = null;
    target.discountText4 = null;
    target.consumeText = null;
    target.consumeMoneyText = null;
  }
}
