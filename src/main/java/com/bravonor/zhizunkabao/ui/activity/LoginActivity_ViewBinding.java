/*
 * Connects LoginActivity's seven view fields and its four clickable views. Each click is passed
 * through a DebouncingOnClickListener to onViewClicked, which switches on the view id. Each
 * clickable view is kept in its own field so unbind can remove its listener. unbind nulls all the
 * fields and can run only once.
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
import com.bravonor.zhizunkabao.widget.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These four fields hold the forget-password, submit, register and WeChat-login views, in the
   * order they are assigned below, so unbind can detach their listeners and drop the references.
   */
  private View view2131297047;

  private View view2131297214;

  private View view2131296823;

  private View view2131296840;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the root, so the whole window is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mCetUserPhone = Utils.findRequiredViewAsType(source, R.id.cet_user_phone, "field 'mCetUserPhone'", ClearEditText.class);
    target.mCetUserPassword = Utils.findRequiredViewAsType(source, R.id.cet_user_password, "field 'mCetUserPassword'", ClearEditText.class);
    // The view is fetched as a plain View so a listener can be set on it, and castView then checks
    // its type; the quoted text names the field and the method for the error thrown if the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'onViewClicked'");
    target.mTvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
    view2131297047 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before passing
    // the click on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_login, "field 'mTvSubmitLogin' and method 'onViewClicked'");
    target.mTvSubmitLogin = Utils.castView(view, R.id.tv_submit_login, "field 'mTvSubmitLogin'", TextView.class);
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_register_layout, "field 'mRlRegisterLayout' and method 'onViewClicked'");
    target.mRlRegisterLayout = Utils.castView(view, R.id.rl_register_layout, "field 'mRlRegisterLayout'", RelativeLayout.class);
    view2131296823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx_login, "field 'mRlWxLogin' and method 'onViewClicked'");
    target.mRlWxLogin = Utils.castView(view, R.id.rl_wx_login, "field 'mRlWxLogin'", RelativeLayout.class);
    view2131296840 = view;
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
    LoginActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mCetUserPhone = null;
    target.mCetUserPassword = null;
    target.mTvForgetPassword = null;
    target.mTvSubmitLogin = null;
    target.mRlRegisterLayout = null;
    target.mRlWxLogin = null;

    // Removing the listeners means the views no longer hold the activity through the anonymous
    // listeners that captured target.
    view2131297047.setOnClickListener(null);
    view2131297047 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131296823.setOnClickListener(null);
    view2131296823 = null;
    view2131296840.setOnClickListener(null);
    view2131296840 = null;
  }
}
