/*
 * Assigns TestActivity's back button, bitmap image and recycler view fields from views found by
 * id, and nulls them again on unbind. The one-argument constructor searches the activity's decor
 * view, while the two-argument one searches any given root. A missing id or a view of the wrong
 * type makes findRequiredViewAsType throw during construction.
 */
package com.bravonor.zhizunkabao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgBitMap = Utils.findRequiredViewAsType(source, R.id.image_bitmap, "field 'imgBitMap'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // unbind works only once, because the first call clears target and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgBitMap = null;
    target.recyclerView = null;
  }
}
