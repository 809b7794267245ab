/*
 * Assigns the member row's avatar ImageView and its name and time TextViews by id, and nulls all
 * three on unbind. A missing id or a view of the wrong type throws during construction.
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

public class VipInfoHolder_ViewBinding implements Unbinder {
  private VipInfoHolder target;

  @UiThread
  public VipInfoHolder_ViewBinding(VipInfoHolder target, View source) {
    this.target = target;

    target.iv_item_user_icon = Utils.findRequiredViewAsType(source, R.id.iv_item_user_icon, "field 'iv_item_user_icon'", ImageView.class);
    target.tv_item_user_name = Utils.findRequiredViewAsType(source, R.id.tv_item_user_name, "field 'tv_item_user_name'", TextView.class);
    target.tv_item_user_time = Utils.findRequiredViewAsType(source, R.id.tv_item_user_time, "field 'tv_item_user_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipInfoHolder target = this.target;
    // A repeated unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_item_user_icon = null;
    target.tv_item_user_name = null;
    target.tv_item_user_time = null;
  }
}
