/*
 * Finds FinancialStatementsActivity's refresh layout and recycler view in a view tree, stores them
 * in the activity's fields, and nulls them again on unbind. The one-argument constructor searches
 * the window's decor view, so the content view must already be set.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;

public class FinancialStatementsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind call is detected.
   */
  private FinancialStatementsActivity target;

  @UiThread
  public FinancialStatementsActivity_ViewBinding(FinancialStatementsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinancialStatementsActivity_ViewBinding(FinancialStatementsActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent or the view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancialStatementsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycler = null;
  }
}
