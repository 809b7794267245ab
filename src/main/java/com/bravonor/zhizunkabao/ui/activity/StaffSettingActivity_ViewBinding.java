/*
 * Binds StaffSettingActivity's three @BindView fields to views found under a root view and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as root, so the
 * content view must already be set. findRequiredViewAsType fails, naming the field, when an id is
 * missing or has the wrong type.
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
import com.bravonor.zhizunkabao.widget.ClearEditText;

public class StaffSettingActivity_ViewBinding implements Unbinder {
  private StaffSettingActivity target;

  @UiThread
  public StaffSettingActivity_ViewBinding(StaffSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffSettingActivity_ViewBinding(StaffSettingActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffSettingActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding its views after unbinding.
    target.mRecycler = null;
    target.mRefreshLayout = null;
    target.searchEdit = null;
  }
}
