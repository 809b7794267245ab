/*
 * Finds the scan icon for PayBillHeadHolder by id, requiring it to exist and be an ImageView, and
 * drops the reference again when unbind is called.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravonor.zhizunkabao.R;

public class PayBillHeadHolder_ViewBinding implements Unbinder {
  private PayBillHeadHolder target;

  @UiThread
  public PayBillHeadHolder_ViewBinding(PayBillHeadHolder target, View source) {
    this.target = target;

    target.iv_item_scan_icon = Utils.findRequiredViewAsType(source, R.id.iv_item_scan_icon, "field 'iv_item_scan_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayBillHeadHolder target = this.target;
    // Unbind may run only once; a second call sees the cleared target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_item_scan_icon = null;
  }
}
