/*
 * Assigns the header's count and title TextViews from the row view by id and nulls them on unbind.
 * A missing id or a non-TextView makes construction throw.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravonor.zhizunkabao.R;

public class VipInfoHeadHolder_ViewBinding implements Unbinder {
  private VipInfoHeadHolder target;

  @UiThread
  public VipInfoHeadHolder_ViewBinding(VipInfoHeadHolder target, View source) {
    this.target = target;

    target.tv_item_vip_count = Utils.findRequiredViewAsType(source, R.id.tv_item_vip_count, "field 'tv_item_vip_count'", TextView.class);
    target.tv_item_vip_title = Utils.findRequiredViewAsType(source, R.id.tv_item_vip_title, "field 'tv_item_vip_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipInfoHeadHolder target = this.target;
    // Only the first unbind succeeds, because it clears target and every later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_vip_count = null;
    target.tv_item_vip_title = null;
  }
}
