/*
 * Stores ImageBigActivity's ViewPager in mVpBigImage and clears it on unbind. The one-argument
 * constructor searches the window's decor view, so it needs the content view to be set first.
 */
package com.bravonor.zhizunkabao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravonor.zhizunkabao.R;

public class ImageBigActivity_ViewBinding implements Unbinder {
  private ImageBigActivity target;

  @UiThread
  public ImageBigActivity_ViewBinding(ImageBigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageBigActivity_ViewBinding(ImageBigActivity target, View source) {
    this.target = target;

    target.mVpBigImage = Utils.findRequiredViewAsType(source, R.id.vp_big_image, "field 'mVpBigImage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageBigActivity target = this.target;
    // A second unbind throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpBigImage = null;
  }
}
