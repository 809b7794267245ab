/*
 * Connects VipCardSettingActivity's annotated fields to views and sends submit taps to
 * onViewClicked. The constructor looks up each view by id under source and fails if a view is
 * missing or has the wrong type. It keeps the submit view in view2131297212 so that unbind can
 * detach its listener. unbind clears every field and that listener, and may be called only once.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.widget.MoneyEditText;

public class VipCardSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to reject a second call.
   */
  private VipCardSettingActivity target;

  private View view2131297212;

  @UiThread
  public VipCardSettingActivity_ViewBinding(VipCardSettingActivity target) {
    // With only the activity given, views are searched under the window's decor view, which covers
    // the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCardSettingActivity_ViewBinding(final VipCardSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mIvStoreIcon = Utils.findRequiredViewAsType(source, R.id.iv_store_icon, "field 'mIvStoreIcon'", RoundedImageView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'mTvCardType'", TextView.class);
    target.mTvStoreDiscount = Utils.findRequiredViewAsType(source, R.id.tv_store_discount, "field 'mTvStoreDiscount'", TextView.class);
    target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'mTvCardNum'", TextView.class);
    // The submit view is looked up untyped first because it serves both as a field and as the
    // click target kept in view2131297212.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    view2131297212 = view;
    // The debouncing listener filters rapid repeated taps, so a quick double tap does not normally
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'rootLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.normalDiscountEdit = Utils.findRequiredViewAsType(source, R.id.normal_discount_edit, "field 'normalDiscountEdit'", MoneyEditText.class);
    target.silverMoneyEdit = Utils.findRequiredViewAsType(source, R.id.silver_money_edit, "field 'silverMoneyEdit'", EditText.class);
    target.silverDiscountEdit = Utils.findRequiredViewAsType(source, R.id.silver_discount_edit, "field 'silverDiscountEdit'", MoneyEditText.class);
    target.goldMoneyEdit = Utils.findRequiredViewAsType(source, R.id.gold_money_edit, "field 'goldMoneyEdit'", EditText.class);
    target.goldDiscountEdit = Utils.findRequiredViewAsType(source, R.id.gold_discount_edit, "field 'goldDiscountEdit'", MoneyEditText.class);
    target.diamondMoneyEdit = Utils.findRequiredViewAsType(source, R.id.diamond_money_edit, "field 'diamondMoneyEdit'", EditText.class);
    target.diamondDiscountEdit = Utils.findRequiredViewAsType(source, R.id.diamond_discount_edit, "field 'diamondDiscountEdit'", MoneyEditText.class);
    target.commissionEdit = Utils.findRequiredViewAsType(source, R.id.commission_edit, "field 'commissionEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardSettingActivity target = this.target;
    // A second call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvStoreIcon = null;
    target.mTvStoreName = null;
    target.mTvCardType = null;
    target.mTvStoreDiscount = null;
    target.mTvCardNum = null;
    target.mTvSubmit = null;
    target.rootLayout = null;
    target.scrollView = null;
    target.normalDiscountEdit = null;
    target.silverMoneyEdit = null;
    target.silverDiscountEdit = null;
    target.goldMoneyEdit = null;
    target.goldDiscountEdit = null;
    target.diamondMoneyEdit = null;
    target.diamondDiscountEdit = null;
    target.commissionEdit = null;

    // Removing the listener drops the view's reference to the activity held by the click callback.
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
  }
}
