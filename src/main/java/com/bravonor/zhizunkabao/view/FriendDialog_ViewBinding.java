/*
 * Connects FriendDialog's three text views. For each id it finds the view in a source view, casts
 * it to TextView, stores it in the dialog's field and installs a debouncing click listener that
 * hands the view to onViewClicked. It keeps its own references to the three views so unbind can
 * remove the listeners and null every field, which makes the binding single-use.
 */
package com.bravonor.zhizunkabao.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravonor.zhizunkabao.R;

public class FriendDialog_ViewBinding implements Unbinder {
  private FriendDialog target;

  private View tvSendFriendView;
  private View tvBaoCunView;
  private View tvCollectView;

  @UiThread
  public FriendDialog_ViewBinding(FriendDialog target) {
    // When no source is given, the dialog window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendDialog_ViewBinding(final FriendDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with its description if the id is missing, so a layout lacking any of the
    // three ids fails at bind time rather than on the first click.
    view = Utils.findRequiredView(source, R.id.tv_send_friend, "field 'tvSendFriend' and method 'onViewClicked'");
    target.tvSendFriend = Utils.castView(view, R.id.tv_send_friend, "field 'tvSendFriend'", TextView.class);
    tvSendFriendView = view;
    // All three listeners forward to one method, which tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bao_cun, "field 'tvBaoCun' and method 'onViewClicked'");
    target.tvBaoCun = Utils.castView(view, R.id.tv_bao_cun, "field 'tvBaoCun'", TextView.class);
    tvBaoCunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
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
    FriendDialog target = this.target;
    // Clearing target before anything else makes a repeated unbind throw here instead of reaching
    // views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSendFriend = null;
    target.tvBaoCun = null;
    target.tvCollect = null;

    tvSendFriendView.setOnClickListener(null);
    tvSendFriendView = null;
    tvBaoCunView.setOnClickListener(null);
    tvBaoCunView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
  }
}
