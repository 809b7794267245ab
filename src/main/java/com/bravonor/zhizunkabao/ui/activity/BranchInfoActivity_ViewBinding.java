/*
 * Connects BranchInfoActivity to its views by filling four view fields by id and routing taps on
 * the add-branch text to the activity's onViewClicked. unbind reverses both steps by clearing the
 * fields and detaching the click listener, and it may run only once per binding.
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
import com.bravonor.zhizunkabao.widget.NoScrollListView;

public class BranchInfoActivity_ViewBinding implements Unbinder {
  private BranchInfoActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View viewTvAddBranch;

  @UiThread
  public BranchInfoActivity_ViewBinding(BranchInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BranchInfoActivity_ViewBinding(final BranchInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mDataSize = Utils.findRequiredViewAsType(source, R.id.data_size, "field 'mDataSize'", TextView.class);
    target.mLvBranchList = Utils.findRequiredViewAsType(source, R.id.lv_branch_list, "field 'mLvBranchList'", NoScrollListView.class);
    // The view is fetched untyped first, so the same reference can be cast into the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_add_branch, "field 'mTvAddBranch' and method 'onViewClicked'");
    target.mTvAddBranch = Utils.castView(view, R.id.tv_add_branch, "field 'mTvAddBranch'", TextView.class);
    viewTvAddBranch = view;
    // The binding library's debouncing listener filters out rapid repeat taps before it calls
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchInfoActivity target = this.target;
    // Rejects a second unbind; target is set to null just below, so any later call reaches this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataSize = null;
    target.mLvBranchList = null;
    target.mTvAddBranch = null;
    target.mRefreshLayout = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    viewTvAddBranch.setOnClickListener(null);
    viewTvAddBranch = null;
  }
}
