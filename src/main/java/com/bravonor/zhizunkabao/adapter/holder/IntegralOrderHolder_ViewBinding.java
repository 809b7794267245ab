/*
 * Binds IntegralOrderHolder's nested goods RecyclerView and five TextViews from the row view in
 * the constructor and nulls all six in unbind. Each lookup is required and type-checked, so the
 * order row layout must provide every id with the expected class. Otherwise binding throws an
 * exception naming the field. unbind can run only once, after which the holder keeps no reference
 * to the views.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravonor.zhizunkabao.R;

public class IntegralOrderHolder_ViewBinding implements Unbinder {
  private IntegralOrderHolder target;

  @UiThread
  public IntegralOrderHolder_ViewBinding(IntegralOrderHolder target, View source) {
    this.target = target;

    // rv_item_goods_list must be a RecyclerView, because the holder sets a layout manager and
    // adapter on it in every bind.
    target.rv_item_goods_list = Utils.findRequiredViewAsType(source, R.id.rv_item_goods_list, "field 'rv_item_goods_list'", RecyclerView.class);
    target.tv_item_dhs = Utils.findRequiredViewAsType(source, R.id.tv_item_dhs, "field 'tv_item_dhs'", TextView.class);
    target.tv_item_shr = Utils.findRequiredViewAsType(source, R.id.tv_item_shr, "field 'tv_item_shr'", TextView.class);
    target.tv_item_shdz = Utils.findRequiredViewAsType(source, R.id.tv_item_shdz, "field 'tv_item_shdz'", TextView.class);
    target.tv_item_kdgs = Utils.findRequiredViewAsType(source, R.id.tv_item_kdgs, "field 'tv_item_kdgs'", TextView.class);
    target.tv_item_kddh = Utils.findRequiredViewAsType(source, R.id.tv_item_kddh, "field 'tv_item_kddh'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    IntegralOrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a second unbind throws.
    this.target = null;

    target.rv_item_goods_list = null;
    target.tv_item_dhs = null;
    target.tv_item_shr = null;
    target.tv_item_shdz = null;
    target.tv_item_kdgs = null;
    target.tv_item_kddh = null;
  }
}
