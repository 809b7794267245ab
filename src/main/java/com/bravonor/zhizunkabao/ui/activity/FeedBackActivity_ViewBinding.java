/*
 * Puts the feedback screen's views into the activity's fields and routes taps on the send view to
 * onViewClicked. unbind() reverses both steps. The two-argument constructor does all of the
 * lookups, and each one is required, so a layout that lacks any of these ids fails when binding
 * runs instead of leaving a field null.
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

import me.zhouzhuo.zzimagebox.ZzImageBox;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Kept only so unbind() can remove the click listener that was set on the send view.
   */
  private View view2131297190;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSendContent = Utils.findRequiredViewAsType(source, R.id.et_send_content, "field 'mEtSendContent'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mZzImageBox = Utils.findRequiredViewAsType(source, R.id.zz_image_box, "field 'mZzImageBox'", ZzImageBox.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    view2131297190 = view;
    // The debouncing listener drops a second tap that arrives in quick succession, so one burst of
    // taps starts at most one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind() call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSendContent = null;
    target.mEtPhone = null;
    target.mZzImageBox = null;
    target.mTvSend = null;
    target.mRefreshLayout = null;

    // Removing the listener drops the anonymous class's reference to the activity it captured in
    // the constructor.
    view2131297190.setOnClickListener(null);
    view2131297190 = null;
  }
}
