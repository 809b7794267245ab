/*
 * Binds HomeTipsHolder's tips_area_tv from the row view in the constructor and releases it in
 * unbind, which may run only once.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravonor.zhizunkabao.R;

public class HomeTipsHolder_ViewBinding implements Unbinder {
  private HomeTipsHolder target;

  @UiThread
  public HomeTipsHolder_ViewBinding(HomeTipsHolder target, View source) {
    this.target = target;

    // HomeChildHolder also looks up the id tips_area_tv. Here the lookup throws if the view is
    // missing or is not a TextView.
    target.tips_area_tv = Utils.findRequiredViewAsType(source, R.id.tips_area_tv, "field 'tips_area_tv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeTipsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field is nulled, so a second unbind call hits the exception
    // above.
    this.target = null;

    target.tips_area_tv = null;
  }
}
