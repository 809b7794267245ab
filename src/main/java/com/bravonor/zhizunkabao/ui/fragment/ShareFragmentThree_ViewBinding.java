/*
 * Binds a ShareFragmentThree's list and refresh layout by id when constructed, failing if either
 * view is missing or has the wrong type. unbind nulls both fields.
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

public class ShareFragmentThree_ViewBinding implements Unbinder {
  private ShareFragmentThree target;

  @UiThread
  public ShareFragmentThree_ViewBinding(ShareFragmentThree target, View source) {
    this.target = target;

    target.recyclerFs = Utils.findRequiredViewAsType(source, R.id.recycler_fs, "field 'recyclerFs'", RecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'swRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFragmentThree target = this.target;
    // A repeated unbind fails here; on the first call the target reference is cleared before the
    // fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerFs = null;
    target.swRefresh = null;
  }
}
