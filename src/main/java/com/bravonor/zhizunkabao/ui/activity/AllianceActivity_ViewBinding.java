/*
 * Finds the title bar, tab strip and pager in a view tree and assigns them to the alliance
 * activity's fields; unbind nulls them again and may be called only once.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.flyco.tablayout.SlidingTabLayout;
import com.bravonor.zhizunkabao.R;

public class AllianceActivity_ViewBinding implements Unbinder {
  private AllianceActivity target;

  @UiThread
  public AllianceActivity_ViewBinding(AllianceActivity target) {
    // The decor view is the search root, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllianceActivity_ViewBinding(AllianceActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    target.stlIpcTable = Utils.findRequiredViewAsType(source, R.id.stl_ipc_table, "field 'stlIpcTable'", SlidingTabLayout.class);
    target.vpIpcPager = Utils.findRequiredViewAsType(source, R.id.vp_ipc_pager, "field 'vpIpcPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllianceActivity target = this.target;
    // Because target is cleared on the first call, a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.stlIpcTable = null;
    target.vpIpcPager = null;
  }
}
