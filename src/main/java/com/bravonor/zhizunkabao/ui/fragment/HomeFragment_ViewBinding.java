/*
 * Binds the seven annotated view fields of a HomeFragment from its root view and clears them again
 * on unbind; tvAddress is not handled here.
 */
package com.bravonor.zhizunkabao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.aries.ui.view.title.TitleBarView;
import com.flyco.tablayout.SlidingTabLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.bravonor.zhizunkabao.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBarView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.mBgaTjBanner = Utils.findRequiredViewAsType(source, R.id.bga_tj_banner, "field 'mBgaTjBanner'", BGABanner.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
    target.mStlTypeTable = Utils.findRequiredViewAsType(source, R.id.stl_type_table, "field 'mStlTypeTable'", SlidingTabLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mVpTypeViewPager = Utils.findRequiredViewAsType(source, R.id.vp_type_view_pager, "field 'mVpTypeViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target reference is cleared before the fields, so a second unbind call throws instead of
    // running twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.loadingLayout = null;
    target.mBgaTjBanner = null;
    target.mToolbarLayout = null;
    target.mStlTypeTable = null;
    target.mAppBar = null;
    target.mVpTypeViewPager = null;
  }
}
