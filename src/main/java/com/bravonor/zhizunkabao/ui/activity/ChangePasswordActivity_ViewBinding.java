/*
 * Connects ChangePasswordActivity's fields to its views. Clicks on the code button and the submit
 * button both go to onViewClicked, which tells them apart by view id. References to the two
 * clickable views are kept so that unbind can detach their listeners as well as clear the fields.
 * Binding may be undone only once.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.widget.ClearEditText;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Held only so that unbind can remove this view's click listener.
   */
  private View getVcodeView;

  private View registerSubmitView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    target.mIcAppIcon = Utils.findRequiredViewAsType(source, R.id.ic_app_icon, "field 'mIcAppIcon'", RoundedImageView.class);
    target.mCetUserPhone = Utils.findRequiredViewAsType(source, R.id.cet_user_phone, "field 'mCetUserPhone'", ClearEditText.class);
    target.mCetUserVcode = Utils.findRequiredViewAsType(source, R.id.cet_user_vcode, "field 'mCetUserVcode'", ClearEditText.class);
    View view;
    // The view is looked up once and serves as both the field and the click source. The error text
    // names both the field and the method that needs it.
    view = Utils.findRequiredView(source, R.id.tv_get_vcode, "field 'mTvGetVcode' and method 'onViewClicked'");
    target.mTvGetVcode = Utils.castView(view, R.id.tv_get_vcode, "field 'mTvGetVcode'", TextView.class);
    getVcodeView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a rapid double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mCetUserPassword = Utils.findRequiredViewAsType(source, R.id.cet_user_password, "field 'mCetUserPassword'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_submit, "field 'mTvRegisterSubmit' and method 'onViewClicked'");
    target.mTvRegisterSubmit = Utils.castView(view, R.id.tv_register_submit, "field 'mTvRegisterSubmit'", TextView.class);
    registerSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcAppIcon = null;
    target.mCetUserPhone = null;
    target.mCetUserVcode = null;
    target.mTvGetVcode = null;
    target.mCetUserPassword = null;
    target.mTvRegisterSubmit = null;
    target.mRefreshLayout = null;

    // Removing the listeners cuts the last links from these views back to the target activity,
    // which the listeners hold.
    getVcodeView.setOnClickListener(null);
    getVcodeView = null;
    registerSubmitView.setOnClickListener(null);
    registerSubmitView = null;
  }
}
