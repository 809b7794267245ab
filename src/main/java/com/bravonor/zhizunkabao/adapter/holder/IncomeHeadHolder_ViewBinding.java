/*
 * Binds IncomeHeadHolder's title and amount TextViews from the row view in the constructor and
 * nulls both in unbind. Both lookups must succeed, or construction fails with an exception naming
 * the missing field.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravonor.zhizunkabao.R;

public class IncomeHeadHolder_ViewBinding implements Unbinder {
  private IncomeHeadHolder target;

  @UiThread
  public IncomeHeadHolder_ViewBinding(IncomeHeadHolder target, View source) {
    this.target = target;

    target.tv_income_title = Utils.findRequiredViewAsType(source, R.id.tv_income_title, "field 'tv_income_title'", TextView.class);
    target.tv_income_amount = Utils.findRequiredViewAsType(source, R.id.tv_income_amount, "field 'tv_income_amount'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    IncomeHeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind on this binding throws IllegalStateException.
    this.target = null;

    target.tv_income_title = null;
    target.tv_income_amount = null;
  }
}
