/*
 * Connects ShareCardActivity's annotated fields and its click handler to views found under a root
 * view, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as that root. Each field lookup throws, naming the field, when the id is missing or the view is
 * of another type. Both buttons route through DebouncingOnClickListener to onViewClicked, and
 * their views are kept in the two numbered fields so unbind can remove the listeners.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;

public class ShareCardActivity_ViewBinding implements Unbinder {
  private ShareCardActivity target;

  /**
   * Holds the goto_button view so unbind can detach its click listener.
   */
  private View view2131296508;

  /**
   * Holds the share_button view so unbind can detach its click listener.
   */
  private View view2131296892;

  @UiThread
  public ShareCardActivity_ViewBinding(ShareCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareCardActivity_ViewBinding(final ShareCardActivity target, View source) {
    this.target = target;

    View view;
    target.ll_share_head = Utils.findRequiredViewAsType(source, R.id.ll_share_head, "field 'll_share_head'", LinearLayout.class);
    target.mLogoIcon = Utils.findRequiredViewAsType(source, R.id.logo_icon, "field 'mLogoIcon'", RoundedImageView.class);
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", RoundedImageView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'mStoreName'", TextView.class);
    target.mCardType = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'mCardType'", TextView.class);
    target.mStoreDiscount = Utils.findRequiredViewAsType(source, R.id.store_discount, "field 'mStoreDiscount'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.goto_button, "method 'onViewClicked'");
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_button, "method 'onViewClicked'");
    view2131296892 = view;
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
    ShareCardActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_share_head = null;
    target.mLogoIcon = null;
    target.mUserIcon = null;
    target.mStoreName = null;
    target.mCardType = null;
    target.mStoreDiscount = null;
    target.mRefreshLayout = null;

    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296892.setOnClickListener(null);
    view2131296892 = null;
  }
}
