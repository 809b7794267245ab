/*
 * Binds MonthBillActivity's views by id and routes clicks on the calendar icon to onViewClicked.
 * The icon view is also kept in a field, so unbind can remove its click listener as well as clear
 * the activity's fields.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;

public class MonthBillActivity_ViewBinding implements Unbinder {
  private MonthBillActivity target;

  /**
   * Kept only so unbind can detach the listener, because the activity's own field is cleared at
   * the same time.
   */
  private View calendarIconView;

  @UiThread
  public MonthBillActivity_ViewBinding(MonthBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthBillActivity_ViewBinding(final MonthBillActivity target, View source) {
    this.target = target;

    View view;
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'mDateText'", TextView.class);
    // One lookup serves both the field and the click handler, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.calendar_icon, "field 'mCalendarIcon' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is assigned.
    target.mCalendarIcon = Utils.castView(view, R.id.calendar_icon, "field 'mCalendarIcon'", TextView.class);
    calendarIconView = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a double
    // tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mMonthBillLayout = Utils.findRequiredViewAsType(source, R.id.month_bill_layout, "field 'mMonthBillLayout'", RelativeLayout.class);
    target.mXiaoshouTips = Utils.findRequiredViewAsType(source, R.id.xiaoshou_tips, "field 'mXiaoshouTips'", TextView.class);
    target.mXiaoshouAmount = Utils.findRequiredViewAsType(source, R.id.xiaoshou_amount, "field 'mXiaoshouAmount'", TextView.class);
    target.mYongjinTips = Utils.findRequiredViewAsType(source, R.id.yongjin_tips, "field 'mYongjinTips'", TextView.class);
    target.mYongjinPay = Utils.findRequiredViewAsType(source, R.id.yongjin_pay, "field 'mYongjinPay'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthBillActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateText = null;
    target.mCalendarIcon = null;
    target.mMonthBillLayout = null;
    target.mXiaoshouTips = null;
    target.mXiaoshouAmount = null;
    target.mYongjinTips = null;
    target.mYongjinPay = null;
    target.mRefreshLayout = null;

    // Removing the listener means the icon no longer holds an anonymous class that points back to
    // the activity.
    calendarIconView.setOnClickListener(null);
    calendarIconView = null;
  }
}
