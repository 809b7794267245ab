/*
 * Binds MineNewsHolder's button field to the view with id tv_add_branch and sets it back to null
 * on unbind. The lookup throws if the layout lacks the view or it is not a TextView.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravonor.zhizunkabao.R;

public class MineNewsHolder_ViewBinding implements Unbinder {
  private MineNewsHolder target;

  @UiThread
  public MineNewsHolder_ViewBinding(MineNewsHolder target, View source) {
    this.target = target;

    target.tvAddBranch = Utils.findRequiredViewAsType(source, R.id.tv_add_branch, "field 'tvAddBranch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineNewsHolder target = this.target;
    // Checking and clearing the target first makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddBranch = null;
  }
}
