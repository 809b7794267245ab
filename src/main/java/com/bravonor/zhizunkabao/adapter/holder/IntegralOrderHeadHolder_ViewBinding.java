/*
 * Binds IntegralOrderHeadHolder's order-count and address-manage TextViews from the row view and
 * nulls both in unbind. Construction throws an exception naming the field if either id is absent
 * or not a TextView. unbind throws if called after the binding was already cleared.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravonor.zhizunkabao.R;

public class IntegralOrderHeadHolder_ViewBinding implements Unbinder {
  private IntegralOrderHeadHolder target;

  @UiThread
  public IntegralOrderHeadHolder_ViewBinding(IntegralOrderHeadHolder target, View source) {
    this.target = target;

    target.tv_item_order_count = Utils.findRequiredViewAsType(source, R.id.tv_item_order_count, "field 'tv_item_order_count'", TextView.class);
    target.tv_item_address_manage = Utils.findRequiredViewAsType(source, R.id.tv_item_address_manage, "field 'tv_item_address_manage'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    IntegralOrderHeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw.
    this.target = null;

    target.tv_item_order_count = null;
    target.tv_item_address_manage = null;
  }
}
