/*
 * Binds StaffAuthActivity's avatar, name, id and refresh-layout views to its fields, and wires
 * clicks on the btn_auth view to onViewClicked. The button is held in btnAuthView so that unbind
 * can detach its listener after nulling the fields. unbind may run only once.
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

public class StaffAuthActivity_ViewBinding implements Unbinder {
  private StaffAuthActivity target;

  private View btnAuthView;

  @UiThread
  public StaffAuthActivity_ViewBinding(StaffAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffAuthActivity_ViewBinding(final StaffAuthActivity target, View source) {
    this.target = target;

    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    View view;
    // The button has no field in the activity, so it is found without a type cast and kept here
    // only for the later unbind.
    view = Utils.findRequiredView(source, R.id.btn_auth, "method 'onViewClicked'");
    btnAuthView = view;
    // ButterKnife's debouncing listener calls doClick, which forwards to the activity's handler
    // with no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserId = null;
    target.mRefreshLayout = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    btnAuthView.setOnClickListener(null);
    btnAuthView = null;
  }
}
