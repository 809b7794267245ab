/*
 * Connects WelcomeGuideActivity's start button to its onViewClicked method and detaches the
 * listener on unbind. Only the listener is bound; the activity gets no view fields. The
 * one-argument constructor searches the decor view, and unbind throws if called twice.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravonor.zhizunkabao.R;

public class WelcomeGuideActivity_ViewBinding implements Unbinder {
  private WelcomeGuideActivity target;

  /**
   * Kept so unbind can remove the listener that captures the activity.
   */
  private View viewTvGuideStart;

  @UiThread
  public WelcomeGuideActivity_ViewBinding(WelcomeGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeGuideActivity_ViewBinding(final WelcomeGuideActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks tv_guide_start.
    view = Utils.findRequiredView(source, R.id.tv_guide_start, "method 'onViewClicked'");
    viewTvGuideStart = view;
    // Debouncing drops a tap that comes before the previous one is handled, so a quick double tap
    // starts MainActivity once.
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
    WelcomeGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewTvGuideStart.setOnClickListener(null);
    viewTvGuideStart = null;
  }
}
