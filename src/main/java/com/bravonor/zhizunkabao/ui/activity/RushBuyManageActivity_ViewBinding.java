/*
 * Binds the goods tab strip and pager of RushBuyManageActivity to its fields, and routes clicks on
 * the send button to onViewClicked through a debounced listener. The send view is kept so unbind
 * can remove that listener, and unbind may run only once.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.bravonor.zhizunkabao.R;

public class RushBuyManageActivity_ViewBinding implements Unbinder {
  private RushBuyManageActivity target;

  private View tvSendRushBuyView;

  @UiThread
  public RushBuyManageActivity_ViewBinding(RushBuyManageActivity target) {
    // Uses the decor view as root, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RushBuyManageActivity_ViewBinding(final RushBuyManageActivity target, View source) {
    this.target = target;

    View view;
    target.mStlGoodsTable = Utils.findRequiredViewAsType(source, R.id.stl_goods_table, "field 'mStlGoodsTable'", SlidingTabLayout.class);
    target.mVpGoodsPager = Utils.findRequiredViewAsType(source, R.id.vp_goods_pager, "field 'mVpGoodsPager'", ViewPager.class);
    // No field receives this view; it is bound only so its click reaches the activity.
    view = Utils.findRequiredView(source, R.id.tv_send_rush_buy, "method 'onViewClicked'");
    tvSendRushBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RushBuyManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStlGoodsTable = null;
    target.mVpGoodsPager = null;

    tvSendRushBuyView.setOnClickListener(null);
    tvSendRushBuyView = null;
  }
}
