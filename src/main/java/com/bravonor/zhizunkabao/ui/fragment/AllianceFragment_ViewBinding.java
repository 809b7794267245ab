/*
 * Fills the five view fields of AllianceFragment from the inflated view when constructed; a
 * missing id or a wrong view type makes the lookup fail. unbind nulls those fields and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.bravonor.zhizunkabao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.bravonor.zhizunkabao.R;

public class AllianceFragment_ViewBinding implements Unbinder {
  private AllianceFragment target;

  @UiThread
  public AllianceFragment_ViewBinding(AllianceFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the lookup fails.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rl_head_tips_container = Utils.findRequiredViewAsType(source, R.id.rl_head_tips_container, "field 'rl_head_tips_container'", RelativeLayout.class);
    target.tv_head_text = Utils.findRequiredViewAsType(source, R.id.tv_head_text, "field 'tv_head_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllianceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so an unbind on a cleared binding fails at the
    // check above.
    this.target = null;

    target.mRecycler = null;
    target.mLoadingLayout = null;
    target.mRefreshLayout = null;
    target.rl_head_tips_container = null;
    target.tv_head_text = null;
  }
}
