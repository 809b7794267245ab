/*
 * Looks up the three TextViews of FinancialStatementsHolder by id when constructed and nulls them
 * on unbind.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravonor.zhizunkabao.R;

public class FinancialStatementsHolder_ViewBinding implements Unbinder {
  private FinancialStatementsHolder target;

  @UiThread
  public FinancialStatementsHolder_ViewBinding(FinancialStatementsHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view cannot be cast to
    // TextView.
    target.date_text = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'date_text'", TextView.class);
    target.time_text = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'time_text'", TextView.class);
    target.jiaoyi_money = Utils.findRequiredViewAsType(source, R.id.jiaoyi_money, "field 'jiaoyi_money'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this; calling it twice throws, since target is
   * cleared on the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    FinancialStatementsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date_text = null;
    target.time_text = null;
    target.jiaoyi_money = null;
  }
}
