/*
 * Connects SendDynamicActivity's annotated fields to views in its layout and routes clicks on the
 * send button to onViewClicked. Construction looks up every view, throwing if one is missing, and
 * unbind reverses it by nulling the fields and detaching the click listener; it may run only once.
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

public class SendDynamicActivity_ViewBinding implements Unbinder {
  private SendDynamicActivity target;

  /**
   * Kept so unbind can remove the click listener it set on the send button.
   */
  private View view2131297190;

  @UiThread
  public SendDynamicActivity_ViewBinding(SendDynamicActivity target) {
    // The whole window's decor view serves as the search root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendDynamicActivity_ViewBinding(final SendDynamicActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing or the view is not the requested type; the
    // quoted text names the field in that message.
    target.mEtSendContent = Utils.findRequiredViewAsType(source, R.id.et_send_content, "field 'mEtSendContent'", EditText.class);
    target.mZzImageBox = Utils.findRequiredViewAsType(source, R.id.zz_image_box, "field 'mZzImageBox'", ZzImageBox.class);
    // A single lookup feeds both the mTvSend field and the click handler, so the error message
    // names both.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    view2131297190 = view;
    // The debouncing listener ignores a rapid repeat tap, so one quick double tap does not submit
    // the post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.issueCountTV = Utils.findRequiredViewAsType(source, R.id.issue_count_tv, "field 'issueCountTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendDynamicActivity target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSendContent = null;
    target.mZzImageBox = null;
    target.mTvSend = null;
    target.mRefreshLayout = null;
    target.issueCountTV = null;

    // Detaching the listener stops the button's anonymous listener from holding the activity after
    // unbinding.
    view2131297190.setOnClickListener(null);
    view2131297190 = null;
  }
}
