/*
 * Connects BranchInfoActivityTwo to its views: the constructors look up the refresh layout and the
 * RecyclerView by id and store them in the activity's fields, and unbind clears those fields
 * again.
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

public class BranchInfoActivityTwo_ViewBinding implements Unbinder {
  private BranchInfoActivityTwo target;

  @UiThread
  public BranchInfoActivityTwo_ViewBinding(BranchInfoActivityTwo target) {
    // When no root view is given, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BranchInfoActivityTwo_ViewBinding(BranchInfoActivityTwo target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_cler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchInfoActivityTwo target = this.target;
    // A second unbind is rejected, and nulling target just below is what makes this check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerView = null;
  }
}
