/*
 * Attaches the six views CardBranchActivity uses to views looked up by id: the store icon, name,
 * card type, discount label, branch list and refresh layout. unbind clears them again. The
 * decor-view constructor searches the whole window. Each required lookup throws if a view is
 * missing or has the wrong type, and the error names the field.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.widget.NoScrollListView;

public class CardBranchActivity_ViewBinding implements Unbinder {
  private CardBranchActivity target;

  @UiThread
  public CardBranchActivity_ViewBinding(CardBranchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardBranchActivity_ViewBinding(CardBranchActivity target, View source) {
    this.target = target;

    // The icon is cast to RoundedImageView and the list to NoScrollListView, so the layout must
    // use those exact widget types for these ids.
    target.mIvStoreIcon = Utils.findRequiredViewAsType(source, R.id.iv_store_icon, "field 'mIvStoreIcon'", RoundedImageView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'mTvCardType'", TextView.class);
    target.mTvStoreDiscount = Utils.findRequiredViewAsType(source, R.id.tv_store_discount, "field 'mTvStoreDiscount'", TextView.class);
    target.mLvBranchList = Utils.findRequiredViewAsType(source, R.id.lv_branch_list, "field 'mLvBranchList'", NoScrollListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardBranchActivity target = this.target;
    // unbind is one-shot. The first call nulls target, so a second call throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvStoreIcon = null;
    target.mTvStoreName = null;
    target.mTvCardType = null;
    target.mTvStoreDiscount = null;
    target.mLvBranchList = null;
    target.mRefreshLayout = null;
  }
}
