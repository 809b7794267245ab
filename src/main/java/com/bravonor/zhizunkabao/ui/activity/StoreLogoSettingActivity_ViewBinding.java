/*
 * Connects StoreLogoSettingActivity's fields and click handler to its layout. The constructor
 * looks up the two image views and the refresh layout by id, then gives both row layouts listeners
 * that forward to onViewClicked. unbind undoes all of it. The one-argument constructor roots the
 * lookup at the window's decor view, so the content view must be set before binding.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;

public class StoreLogoSettingActivity_ViewBinding implements Unbinder {
  private StoreLogoSettingActivity target;

  /**
   * The two clickable rows are kept in fields so unbind can remove their listeners later.
   */
  private View view2131296815;

  private View view2131296798;

  @UiThread
  public StoreLogoSettingActivity_ViewBinding(StoreLogoSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreLogoSettingActivity_ViewBinding(final StoreLogoSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change shows up at binding time, with the field named in the message.
    target.mIvLogoIcon = Utils.findRequiredViewAsType(source, R.id.iv_logo_icon, "field 'mIvLogoIcon'", RoundedImageView.class);
    target.mIvFigureIcon = Utils.findRequiredViewAsType(source, R.id.iv_figure_icon, "field 'mIvFigureIcon'", RoundedImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_logo_layout, "method 'onViewClicked'");
    view2131296815 = view;
    // ButterKnife's debouncing listener ignores further clicks until the main loop has handled the
    // current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_figure_layout, "method 'onViewClicked'");
    view2131296798 = view;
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
    StoreLogoSettingActivity target = this.target;
    // A second unbind throws, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLogoIcon = null;
    target.mIvFigureIcon = null;
    target.mRefreshLayout = null;

    view2131296815.setOnClickListener(null);
    view2131296815 = null;
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
  }
}
