/*
 * Connects RegisterActivity's fields to its views and sends clicks on the code and submit buttons
 * to onViewClicked, then undoes all of it in unbind. The constructor looks up each view by id
 * under the source view and fails if one is missing or of the wrong type. It keeps the two
 * clickable views so unbind can detach their listeners.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View tvGetVcodeView;

  private View tvRegisterSubmitView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the given class; the quoted text
    // names the field in that error.
    target.mIcAppIcon = Utils.findRequiredViewAsType(source, R.id.ic_app_icon, "field 'mIcAppIcon'", RoundedImageView.class);
    target.mCetUserPhone = Utils.findRequiredViewAsType(source, R.id.cet_user_phone, "field 'mCetUserPhone'", ClearEditText.class);
    target.mCetUserVcode = Utils.findRequiredViewAsType(source, R.id.cet_user_vcode, "field 'mCetUserVcode'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_get_vcode, "field 'mTvGetVcode' and method 'onViewClicked'");
    target.mTvGetVcode = Utils.castView(view, R.id.tv_get_vcode, "field 'mTvGetVcode'", TextView.class);
    tvGetVcodeView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCetUserPassword = Utils.findRequiredViewAsType(source, R.id.cet_user_password, "field 'mCetUserPassword'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_submit, "field 'mTvRegisterSubmit' and method 'onViewClicked'");
    target.mTvRegisterSubmit = Utils.castView(view, R.id.tv_register_submit, "field 'mTvRegisterSubmit'", TextView.class);
    tvRegisterSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Unbinding is allowed once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcAppIcon = null;
    target.mCetUserPhone = null;
    target.mCetUserVcode = null;
    target.mTvGetVcode = null;
    target.mCetUserPassword = null;
    target.mTvRegisterSubmit = null;
    target.mRefreshLayout = null;

    // Detaching the listeners drops their references to the activity, together with the field
    // views nulled above.
    tvGetVcodeView.setOnClickListener(null);
    tvGetVcodeView = null;
    tvRegisterSubmitView.setOnClickListener(null);
    tvRegisterSubmitView = null;
  }
}
