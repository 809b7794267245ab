/*
 * Finds PutForwardRecordActivity's refresh layout and recycler view in a view tree and writes them
 * to the activity's fields. With the one-argument constructor the search runs over the window's
 * decor view. unbind nulls both fields and throws when called a second time.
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

public class PutForwardRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind so repeated unbinding is caught.
   */
  private PutForwardRecordActivity target;

  @UiThread
  public PutForwardRecordActivity_ViewBinding(PutForwardRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PutForwardRecordActivity_ViewBinding(PutForwardRecordActivity target, View source) {
    this.target = target;

    // Throws with the field name if the id is missing or the view is of another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PutForwardRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycler = null;
  }
}
