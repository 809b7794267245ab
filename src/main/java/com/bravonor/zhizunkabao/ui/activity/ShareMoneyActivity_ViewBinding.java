/*
 * Binds the views of ShareMoneyActivity's layout to its fields and later releases them. The
 * one-argument constructor uses the activity window's decor view as the search root and passes it
 * to the two-argument constructor. That constructor looks up each of nine views by resource id and
 * assigns it to the matching field. unbind then nulls those fields and may be called only once.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravonor.zhizunkabao.R;

public class ShareMoneyActivity_ViewBinding implements Unbinder {
  private ShareMoneyActivity target;

  @UiThread
  public ShareMoneyActivity_ViewBinding(ShareMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareMoneyActivity_ViewBinding(ShareMoneyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view found is not of the
    // stated class, so a layout missing one of these ids fails at bind time instead of later.
    target.radGroup = Utils.findRequiredViewAsType(source, R.id.rad_group, "field 'radGroup'", RadioGroup.class);
    target.rab1 = Utils.findRequiredViewAsType(source, R.id.rab_1, "field 'rab1'", RadioButton.class);
    target.rab2 = Utils.findRequiredViewAsType(source, R.id.rab_2, "field 'rab2'", RadioButton.class);
    target.rab3 = Utils.findRequiredViewAsType(source, R.id.rab_3, "field 'rab3'", RadioButton.class);
    target.flContain = Utils.findRequiredViewAsType(source, R.id.fl_contain, "field 'flContain'", FrameLayout.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.imgOne = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'imgOne'", ImageView.class);
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'imgTwo'", ImageView.class);
    target.imgThree = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'imgThree'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.radGroup = null;
    target.rab1 = null;
    target.rab2 = null;
    target.rab3 = null;
    target.flContain = null;
    target.tvIncome = null;
    target.imgOne = null;
    target.imgTwo = null;
    target.imgThree = null;
  }
}
