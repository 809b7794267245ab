/*
 * Wires StoreApplyPreActivity's apply button to its onViewClicked method and removes that listener
 * on unbind. No views are stored in the activity; the button is kept only in this binding. The
 * one-argument constructor searches the decor view, and unbind throws if repeated.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravonor.zhizunkabao.R;

public class StoreApplyPreActivity_ViewBinding implements Unbinder {
  private StoreApplyPreActivity target;

  /**
   * Kept so unbind can detach the listener, which holds the activity.
   */
  private View viewTvApplyStore;

  @UiThread
  public StoreApplyPreActivity_ViewBinding(StoreApplyPreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreApplyPreActivity_ViewBinding(final StoreApplyPreActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no tv_apply_store view.
    view = Utils.findRequiredView(source, R.id.tv_apply_store, "method 'onViewClicked'");
    viewTvApplyStore = view;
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
    StoreApplyPreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the button no longer references the activity.
    viewTvApplyStore.setOnClickListener(null);
    viewTvApplyStore = null;
  }
}
