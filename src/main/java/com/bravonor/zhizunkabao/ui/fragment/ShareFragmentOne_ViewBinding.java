/*
 * Assigns ShareFragmentOne's RecyclerView and SmartRefreshLayout fields from its inflated view and
 * nulls both on unbind. A binding can be unbound once.
 */
package com.bravonor.zhizunkabao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;

public class ShareFragmentOne_ViewBinding implements Unbinder {
  private ShareFragmentOne target;

  @UiThread
  public ShareFragmentOne_ViewBinding(ShareFragmentOne target, View source) {
    this.target = target;

    // Looks for R.id.recycler_view, not R.id.recycler, so the layout must declare that id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFragmentOne target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
