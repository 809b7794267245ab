/*
 * Finds nine TextViews of ZfDetailedActivity in a view tree and stores them in its fields; only
 * the back text also gets a click listener, forwarded to the activity's onViewClicked. That view
 * is held twice, in the activity and in this binding, because unbind nulls the activity's fields
 * before it removes the listener. The one-argument constructor searches the window's decor view;
 * unbind may run once, and a second call throws.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravonor.zhizunkabao.R;

public class ZfDetailedActivity_ViewBinding implements Unbinder {
  private ZfDetailedActivity target;

  /**
   * Same view as target.tvBack, kept here so unbind can still detach its listener after tvBack is
   * nulled.
   */
  private View viewTvBack;

  @UiThread
  public ZfDetailedActivity_ViewBinding(ZfDetailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZfDetailedActivity_ViewBinding(final ZfDetailedActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent or not a TextView.
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tvMethod = Utils.findRequiredViewAsType(source, R.id.tv_method, "field 'tvMethod'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    // One lookup serves both the field and the listener; castView then checks the TextView type.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    // The listener captures the activity and drops a tap that arrives before the previous one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZfDetailedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first; the listener is removed afterwards through viewTvBack.
    target.tvPayWay = null;
    target.tvMethod = null;
    target.tvOrderPrice = null;
    target.tvOrderNumber = null;
    target.tvTime = null;
    target.tvData = null;
    target.tvBack = null;
    target.tvInfo = null;
    target.tvPrice = null;

    // Removing the listener stops the view from holding the activity after unbind.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
