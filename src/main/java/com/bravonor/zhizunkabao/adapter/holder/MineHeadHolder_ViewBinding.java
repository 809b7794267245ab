/*
 * Fills MineHeadHolder's single title field from the view with id tv_add_branch and sets it back
 * to null on unbind. MineNewsHolder binds the same id for its button.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravonor.zhizunkabao.R;

public class MineHeadHolder_ViewBinding implements Unbinder {
  private MineHeadHolder target;

  @UiThread
  public MineHeadHolder_ViewBinding(MineHeadHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_branch, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineHeadHolder target = this.target;
    // Unbind works only once: a second call finds the target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
