/*
 * Wires FootDialog's two text views to the dialog. Each is looked up in a source view, cast to
 * TextView, stored in the dialog's field and given a click listener that forwards to
 * onViewClicked. The views are also kept here so unbind can detach the listeners and clear every
 * reference, after which the binding cannot be reused.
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

public class FootDialog_ViewBinding implements Unbinder {
  private FootDialog target;

  private View tvWxView;
  private View tvImgPtView;

  @UiThread
  public FootDialog_ViewBinding(FootDialog target) {
    // Without an explicit source, views are searched in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FootDialog_ViewBinding(final FootDialog target, View source) {
    this.target = target;

    View view;
    // Throws, using this description, if the id is absent from source.
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onViewClicked'");
    target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
    tvWxView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not post two
    // share events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_img_pt, "field 'tvImgPt' and method 'onViewClicked'");
    target.tvImgPt = Utils.castView(view, R.id.tv_img_pt, "field 'tvImgPt'", TextView.class);
    tvImgPtView = view;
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
    FootDialog target = this.target;
    // Because target is cleared just below, a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWx = null;
    target.tvImgPt = null;

    tvWxView.setOnClickListener(null);
    tvWxView = null;
    tvImgPtView.setOnClickListener(null);
    tvImgPtView = null;
  }
}
