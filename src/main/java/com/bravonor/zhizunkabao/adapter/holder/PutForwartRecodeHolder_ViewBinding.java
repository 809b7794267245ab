/*
 * Assigns the holder's amount and time TextViews from the row view by id and nulls them on unbind.
 * A missing id, or a view that is not a TextView, makes construction throw.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravonor.zhizunkabao.R;

public class PutForwartRecodeHolder_ViewBinding implements Unbinder {
  private PutForwartRecodeHolder target;

  @UiThread
  public PutForwartRecodeHolder_ViewBinding(PutForwartRecodeHolder target, View source) {
    this.target = target;

    target.tv_item_forward_amount = Utils.findRequiredViewAsType(source, R.id.tv_item_forward_amount, "field 'tv_item_forward_amount'", TextView.class);
    target.tv_item_forward_time = Utils.findRequiredViewAsType(source, R.id.tv_item_forward_time, "field 'tv_item_forward_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PutForwartRecodeHolder target = this.target;
    // A second unbind throws rather than quietly doing nothing, because the first call has already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_forward_amount = null;
    target.tv_item_forward_time = null;
  }
}
