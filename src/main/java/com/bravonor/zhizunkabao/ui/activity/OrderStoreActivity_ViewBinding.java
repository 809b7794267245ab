/*
 * Connects OrderStoreActivity's annotated fields and its book-button click to views found under a
 * root view, and undoes this in unbind. The one-argument constructor uses the window's decor view
 * as the root, so the content view must already be set. Each lookup throws, naming the field in
 * its message, when the id is missing or the view has the wrong type.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.othershe.calendarview.weiget.CalendarView;
import com.bravonor.zhizunkabao.R;

public class OrderStoreActivity_ViewBinding implements Unbinder {
  private OrderStoreActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's field has been cleared.
   */
  private View btnYuYueView;

  @UiThread
  public OrderStoreActivity_ViewBinding(OrderStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderStoreActivity_ViewBinding(final OrderStoreActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendarView'", CalendarView.class);
    target.chooseDate = Utils.findRequiredViewAsType(source, R.id.choose_date, "field 'chooseDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_yu_yue, "field 'btnYuYue' and method 'onViewClicked'");
    target.btnYuYue = Utils.castView(view, R.id.btn_yu_yue, "field 'btnYuYue'", Button.class);
    btnYuYueView = view;
    // The debouncing wrapper filters out rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderPeople = Utils.findRequiredViewAsType(source, R.id.order_people, "field 'orderPeople'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStoreActivity target = this.target;
    // Because the first call clears target, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.calendarView = null;
    target.chooseDate = null;
    target.btnYuYue = null;
    target.orderPeople = null;

    btnYuYueView.setOnClickListener(null);
    btnYuYueView = null;
  }
}
