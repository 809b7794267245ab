/*
 * Connects StoreBigQRCodeActivity's annotated fields and its save-code click to the views in a
 * root view. Binding sets nine view fields and attaches a debounced listener that calls
 * onViewClicked. unbind clears them all and may run only once.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravonor.zhizunkabao.R;

public class StoreBigQRCodeActivity_ViewBinding implements Unbinder {
  private StoreBigQRCodeActivity target;

  /**
   * Kept so unbind can detach the click listener from the exact view it was set on.
   */
  private View tvSaveCodeView;

  @UiThread
  public StoreBigQRCodeActivity_ViewBinding(StoreBigQRCodeActivity target) {
    // With no explicit root, the activity window's decor view is searched, so binding must happen
    // after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreBigQRCodeActivity_ViewBinding(final StoreBigQRCodeActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the type
    // differs, so layout and fields must stay in step.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    View view;
    // Looked up once and used for both the field and the listener, since this view serves both.
    view = Utils.findRequiredView(source, R.id.tv_save_code, "field 'tv_save_code' and method 'onViewClicked'");
    target.tv_save_code = Utils.castView(view, R.id.tv_save_code, "field 'tv_save_code'", TextView.class);
    tvSaveCodeView = view;
    // The debouncing listener drops rapid repeat taps, so one tap starts at most one permission
    // request and save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.TKStoreNameTV = Utils.findRequiredViewAsType(source, R.id.store_name_tk_tv, "field 'TKStoreNameTV'", TextView.class);
    target.TKBgImg = Utils.findRequiredViewAsType(source, R.id.bg_tk_img, "field 'TKBgImg'", ImageView.class);
    target.TKCodeImg = Utils.findRequiredViewAsType(source, R.id.code_tk_img, "field 'TKCodeImg'", ImageView.class);
    target.ZTStoreNameTV = Utils.findRequiredViewAsType(source, R.id.store_name_zt_tv, "field 'ZTStoreNameTV'", TextView.class);
    target.ZTBgImg = Utils.findRequiredViewAsType(source, R.id.bg_zt_img, "field 'ZTBgImg'", ImageView.class);
    target.ZTCodeImg = Utils.findRequiredViewAsType(source, R.id.code_zt_img, "field 'ZTCodeImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreBigQRCodeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvQrCode = null;
    target.tv_save_code = null;
    target.TKStoreNameTV = null;
    target.TKBgImg = null;
    target.TKCodeImg = null;
    target.ZTStoreNameTV = null;
    target.ZTBgImg = null;
    target.ZTCodeImg = null;

    // Removing the listener drops its reference to the activity, so the view no longer keeps it
    // reachable.
    tvSaveCodeView.setOnClickListener(null);
    tvSaveCodeView = null;
  }
}
