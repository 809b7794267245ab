/*
 * Connects AboutMeActivity's bound fields and its click handler to views under a given root, and
 * undoes that in unbind. The three fields are looked up by id and cast, and the lookup fails if
 * any id is missing. The three clickable rows each get a listener that forwards to onViewClicked.
 * Their views are kept so unbind can detach those listeners later.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;

public class AboutMeActivity_ViewBinding implements Unbinder {
  private AboutMeActivity target;

  private View view6db0;

  private View view05d8;

  private View view05be;

  @UiThread
  public AboutMeActivity_ViewBinding(AboutMeActivity target) {
    // The activity's window decor view is the search root, so every bound id must appear somewhere
    // in that view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutMeActivity_ViewBinding(final AboutMeActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.versionNameTV = Utils.findRequiredViewAsType(source, R.id.version_name_tv, "field 'versionNameTV'", TextView.class);
    target.versionInfoTV = Utils.findRequiredViewAsType(source, R.id.version_info_tv, "field 'versionInfoTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_feedback_container, "method 'onViewClicked'");
    view6db0 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding them. All three rows
    // share onViewClicked, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone_container, "method 'onViewClicked'");
    view05d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_layout, "method 'onViewClicked'");
    view05be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutMeActivity target = this.target;
    // target is nulled before anything else is cleared, so a second unbind throws instead of
    // releasing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.versionNameTV = null;
    target.versionInfoTV = null;

    view6db0.setOnClickListener(null);
    view6db0 = null;
    view05d8.setOnClickListener(null);
    view05d8 = null;
    view05be.setOnClickListener(null);
    view05be = null;
  }
}
