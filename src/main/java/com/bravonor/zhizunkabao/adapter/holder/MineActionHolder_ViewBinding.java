/*
 * Looks up the five views of a MineActionHolder in the given root, stores them in its fields, and
 * clears them again on unbind.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravonor.zhizunkabao.R;

public class MineActionHolder_ViewBinding implements Unbinder {
  private MineActionHolder target;

  @UiThread
  public MineActionHolder_ViewBinding(MineActionHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class, so a layout change fails when the row is bound rather than on first use.
    target.user_icon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'user_icon'", ImageView.class);
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.jinri_jiaoyi = Utils.findRequiredViewAsType(source, R.id.jinri_jiaoyi, "field 'jinri_jiaoyi'", TextView.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", RelativeLayout.class);
    target.tvPayInfo = Utils.findRequiredViewAsType(source, R.id.tv_pay_info, "field 'tvPayInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineActionHolder target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_icon = null;
    target.shop_name = null;
    target.jinri_jiaoyi = null;
    target.item_layout = null;
    target.tvPayInfo = null;
  }
}
