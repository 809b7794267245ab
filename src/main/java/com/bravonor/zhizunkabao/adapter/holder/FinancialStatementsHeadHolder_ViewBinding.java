/*
 * Fills the three TextView fields of FinancialStatementsHeadHolder from its item view and clears
 * them again on unbind.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravonor.zhizunkabao.R;

public class FinancialStatementsHeadHolder_ViewBinding implements Unbinder {
  private FinancialStatementsHeadHolder target;

  @UiThread
  public FinancialStatementsHeadHolder_ViewBinding(FinancialStatementsHeadHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView; the quoted text names
    // the field in that message.
    target.tv_zuori_chengjiao = Utils.findRequiredViewAsType(source, R.id.tv_zuori_chengjiao, "field 'tv_zuori_chengjiao'", TextView.class);
    target.tv_zuori_shangjin = Utils.findRequiredViewAsType(source, R.id.tv_zuori_shangjin, "field 'tv_zuori_shangjin'", TextView.class);
    target.tv_date_text = Utils.findRequiredViewAsType(source, R.id.tv_date_text, "field 'tv_date_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancialStatementsHeadHolder target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_zuori_chengjiao = null;
    target.tv_zuori_shangjin = null;
    target.tv_date_text = null;
  }
}
