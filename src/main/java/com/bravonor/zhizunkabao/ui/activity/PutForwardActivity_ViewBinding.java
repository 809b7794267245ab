/*
 * Binds the four fields of a PutForwardActivity to their views and sends clicks on the rule,
 * withdraw and help views to its onViewClicked. The three clickable views are kept so that unbind
 * can detach their listeners. Building from the activity alone searches the window's decor view,
 * so the content view must be set first. The listeners are DebouncingOnClickListener instances,
 * which drop clicks that follow too closely, so a quick double tap does not run onViewClicked
 * twice.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;

public class PutForwardActivity_ViewBinding implements Unbinder {
  private PutForwardActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The two fields below serve the same
   * purpose.
   */
  private View tvPutForwardRuleView;

  private View tvPutForwardView;

  private View tvHelpPhoneView;

  @UiThread
  public PutForwardActivity_ViewBinding(PutForwardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PutForwardActivity_ViewBinding(final PutForwardActivity target, View source) {
    this.target = target;

    View view;
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etPutForwardMoney = Utils.findRequiredViewAsType(source, R.id.et_put_forward_money, "field 'etPutForwardMoney'", EditText.class);
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Click bindings use findRequiredView without a type check, since only setOnClickListener is
    // needed. The description names the bound method in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_put_forward_rule, "method 'onViewClicked'");
    tvPutForwardRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_put_forward, "method 'onViewClicked'");
    tvPutForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_phone, "method 'onViewClicked'");
    tvHelpPhoneView = view;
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
    PutForwardActivity target = this.target;
    // A repeated unbind fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRealName = null;
    target.etPutForwardMoney = null;
    target.tvAccountBalance = null;
    target.refreshLayout = null;

    // Removing the listeners stops clicks from reaching the activity after unbind, since each
    // listener holds the final target.
    tvPutForwardRuleView.setOnClickListener(null);
    tvPutForwardRuleView = null;
    tvPutForwardView.setOnClickListener(null);
    tvPutForwardView = null;
    tvHelpPhoneView.setOnClickListener(null);
    tvHelpPhoneView = null;
  }
}
