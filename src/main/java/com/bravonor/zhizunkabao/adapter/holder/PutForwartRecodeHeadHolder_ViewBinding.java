/*
 * Binds PutForwartRecodeHeadHolder's amount field to the tv_item_amount TextView, throwing if the
 * view is absent or of another class. It sets the field back to null on unbind.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravonor.zhizunkabao.R;

public class PutForwartRecodeHeadHolder_ViewBinding implements Unbinder {
  private PutForwartRecodeHeadHolder target;

  @UiThread
  public PutForwartRecodeHeadHolder_ViewBinding(PutForwartRecodeHeadHolder target, View source) {
    this.target = target;

    target.tv_item_amount = Utils.findRequiredViewAsType(source, R.id.tv_item_amount, "field 'tv_item_amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PutForwartRecodeHeadHolder target = this.target;
    // Unbind can succeed only once: the target is cleared before the field, so a repeated call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_amount = null;
  }
}
