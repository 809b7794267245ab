/*
 * Binds MainActivity's two @BindView fields: the constructor finds each view by id inside the
 * given root and assigns it, throwing if a view is missing or has the wrong type. unbind clears
 * both fields, and a second unbind throws.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.widget.NoTouchViewPager;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mainNoTouchViewPager = Utils.findRequiredViewAsType(source, R.id.main_NoTouchViewPager, "field 'mainNoTouchViewPager'", NoTouchViewPager.class);
    target.mainPageBottomTabLayout = Utils.findRequiredViewAsType(source, R.id.main_PageBottomTabLayout, "field 'mainPageBottomTabLayout'", PageNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a repeated unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainNoTouchViewPager = null;
    target.mainPageBottomTabLayout = null;
  }
}
