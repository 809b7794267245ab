/*
 * Looks up seven views of an IncomeDetailsActivity by id, stores them in its fields, and sets
 * those fields back to null on unbind. The one-argument constructor searches from the window's
 * decor view, so it only works after the activity's content view has been set. The two-argument
 * form can search any root view. Bindings can be cleared only once.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;

public class IncomeDetailsActivity_ViewBinding implements Unbinder {
  private IncomeDetailsActivity target;

  @UiThread
  public IncomeDetailsActivity_ViewBinding(IncomeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeDetailsActivity_ViewBinding(IncomeDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error message.
    target.mTvIncomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_income_title, "field 'mTvIncomeTitle'", TextView.class);
    target.mTvIncomeAmount = Utils.findRequiredViewAsType(source, R.id.tv_income_amount, "field 'mTvIncomeAmount'", TextView.class);
    target.mTvAccountDescription = Utils.findRequiredViewAsType(source, R.id.tv_account_description, "field 'mTvAccountDescription'", TextView.class);
    target.rl_user_container = Utils.findRequiredViewAsType(source, R.id.rl_user_container, "field 'rl_user_container'", RelativeLayout.class);
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeDetailsActivity target = this.target;
    // Because target is nulled before the fields are cleared, a second call to unbind throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIncomeTitle = null;
    target.mTvIncomeAmount = null;
    target.mTvAccountDescription = null;
    target.rl_user_container = null;
    target.mIvUserIcon = null;
    target.mTvUserName = null;
    target.mRefreshLayout = null;
  }
}
