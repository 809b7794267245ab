/*
 * Fills HomeEmptyHolder's single button field from the row view in the constructor and clears it
 * in unbind. unbind throws if called a second time, because target is nulled first.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravonor.zhizunkabao.R;

public class HomeEmptyHolder_ViewBinding implements Unbinder {
  private HomeEmptyHolder target;

  @UiThread
  public HomeEmptyHolder_ViewBinding(HomeEmptyHolder target, View source) {
    this.target = target;

    // Throws with the field name if empty_button is absent from source or is not a TextView.
    target.empty_button = Utils.findRequiredViewAsType(source, R.id.empty_button, "field 'empty_button'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeEmptyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_button = null;
  }
}
