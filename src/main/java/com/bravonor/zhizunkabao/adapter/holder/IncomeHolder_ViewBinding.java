/*
 * Binds IncomeHolder's five TextViews from the row view and nulls them in unbind: date, time,
 * amount, receipt label and detail line. Every lookup is required, so the row layout must contain
 * all five ids as TextViews or the constructor throws. unbind may run once, after which the holder
 * no longer references the views.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravonor.zhizunkabao.R;

public class IncomeHolder_ViewBinding implements Unbinder {
  private IncomeHolder target;

  @UiThread
  public IncomeHolder_ViewBinding(IncomeHolder target, View source) {
    this.target = target;

    // A failed lookup reports the field name in its exception message.
    target.date_text = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'date_text'", TextView.class);
    target.time_text = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'time_text'", TextView.class);
    target.actualamount_text = Utils.findRequiredViewAsType(source, R.id.actualamount_text, "field 'actualamount_text'", TextView.class);
    target.receipttype_textview = Utils.findRequiredViewAsType(source, R.id.receipttype_textview, "field 'receipttype_textview'", TextView.class);
    target.daozhang_kouqu = Utils.findRequiredViewAsType(source, R.id.daozhang_kouqu, "field 'daozhang_kouqu'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    IncomeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields makes any later unbind throw
    // IllegalStateException.
    this.target = null;

    target.date_text = null;
    target.time_text = null;
    target.actualamount_text = null;
    target.receipttype_textview = null;
    target.daozhang_kouqu = null;
  }
}
