/*
 * Puts PutForwardRuleActivity's refresh layout, found by id in a view tree, into mRefreshLayout
 * and nulls it on unbind. The one-argument constructor uses the decor view; unbind is allowed
 * once.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;

public class PutForwardRuleActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, making a second unbind throw.
   */
  private PutForwardRuleActivity target;

  @UiThread
  public PutForwardRuleActivity_ViewBinding(PutForwardRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PutForwardRuleActivity_ViewBinding(PutForwardRuleActivity target, View source) {
    this.target = target;

    // A missing id or a non-SmartRefreshLayout view causes an exception naming the field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PutForwardRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
  }
}
