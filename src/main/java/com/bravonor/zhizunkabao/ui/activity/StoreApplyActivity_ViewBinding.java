/*
 * Looks up fourteen views of StoreApplyActivity in a view tree and stores them in the activity's
 * fields; eight of them also get a click listener that forwards to the activity's single
 * onViewClicked(View), which must tell them apart by id. Each clickable view is kept a second time
 * in a field of this binding, because unbind nulls the activity's fields before it detaches the
 * listeners. Both constructors and unbind are marked for the UI thread, and unbind throws if
 * called again.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;

public class StoreApplyActivity_ViewBinding implements Unbinder {
  private StoreApplyActivity target;

  /**
   * Same view as target.mIvBusinessLicense, kept here so unbind still reaches it after the
   * activity's field is nulled.
   */
  private View viewIvBusinessLicense;

  private View viewTvCellPhone;

  private View viewTvXieyiText;

  private View viewTvXieyiWeb;

  private View viewVXieyiButton;

  private View viewTvSubmitData;

  private View viewLlStoreTypeContainer;

  private View viewLlStoreAddressContainer;

  @UiThread
  public StoreApplyActivity_ViewBinding(StoreApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreApplyActivity_ViewBinding(final StoreApplyActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched once for both the field and the listener; castView then checks it is an
    // ImageView and throws with the field name if not.
    view = Utils.findRequiredView(source, R.id.iv_business_license, "field 'mIvBusinessLicense' and method 'onViewClicked'");
    target.mIvBusinessLicense = Utils.castView(view, R.id.iv_business_license, "field 'mIvBusinessLicense'", ImageView.class);
    viewIvBusinessLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field-only lookups: no listener, but a missing id still throws.
    target.mEtStoreName = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'mEtStoreName'", EditText.class);
    target.mEtStorePhone = Utils.findRequiredViewAsType(source, R.id.et_store_phone, "field 'mEtStorePhone'", EditText.class);
    // The phone text is both a field and a click target, routed to the same onViewClicked as every
    // other clickable view here.
    view = Utils.findRequiredView(source, R.id.tv_cell_phone, "field 'mTvCellPhone' and method 'onViewClicked'");
    target.mTvCellPhone = Utils.castView(view, R.id.tv_cell_phone, "field 'mTvCellPhone'", TextView.class);
    viewTvCellPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvStoreType = Utils.findRequiredViewAsType(source, R.id.tv_store_type, "field 'mTvStoreType'", TextView.class);
    target.mTvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'mTvStoreAddress'", TextView.class);
    target.mEtStoreAddressDetails = Utils.findRequiredViewAsType(source, R.id.et_store_address_details, "field 'mEtStoreAddressDetails'", EditText.class);
    // Both agreement texts and the agreement button below share onViewClicked; the activity's id
    // switch decides what each does.
    view = Utils.findRequiredView(source, R.id.tv_xieyi_text, "field 'mTvXieyiText' and method 'onViewClicked'");
    target.mTvXieyiText = Utils.castView(view, R.id.tv_xieyi_text, "field 'mTvXieyiText'", TextView.class);
    viewTvXieyiText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi_web, "field 'mTvXieyiWeb' and method 'onViewClicked'");
    target.mTvXieyiWeb = Utils.castView(view, R.id.tv_xieyi_web, "field 'mTvXieyiWeb'", TextView.class);
    viewTvXieyiWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_xieyi_button, "field 'mVXieyiButton' and method 'onViewClicked'");
    // Stored as a plain View, so no type check is made for this id.
    target.mVXieyiButton = view;
    viewVXieyiButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Debouncing drops a second tap that arrives before the first is handled, so one quick double
    // tap on submit reaches onViewClicked once.
    view = Utils.findRequiredView(source, R.id.tv_submit_data, "field 'mTvSubmitData' and method 'onViewClicked'");
    target.mTvSubmitData = Utils.castView(view, R.id.tv_submit_data, "field 'mTvSubmitData'", TextView.class);
    viewTvSubmitData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout only gets a field; no listener is attached here.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The two container rows are clickable as whole rows, each also bound as a LinearLayout field.
    view = Utils.findRequiredView(source, R.id.ll_store_type_container, "field 'mLlStoreTypeContainer' and method 'onViewClicked'");
    target.mLlStoreTypeContainer = Utils.castView(view, R.id.ll_store_type_container, "field 'mLlStoreTypeContainer'", LinearLayout.class);
    viewLlStoreTypeContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_store_address_container, "field 'mLlStoreAddressContainer' and method 'onViewClicked'");
    target.mLlStoreAddressContainer = Utils.castView(view, R.id.ll_store_address_container, "field 'mLlStoreAddressContainer'", LinearLayout.class);
    viewLlStoreAddressContainer = view;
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
    StoreApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first; the listener views are still reachable through this
    // binding's own fields below.
    target.mIvBusinessLicense = null;
    target.mEtStoreName = null;
    target.mEtStorePhone = null;
    target.mTvCellPhone = null;
    target.mTvStoreType = null;
    target.mTvStoreAddress = null;
    target.mEtStoreAddressDetails = null;
    target.mTvXieyiText = null;
    target.mTvXieyiWeb = null;
    target.mVXieyiButton = null;
    target.mTvSubmitData = null;
    target.mRefreshLayout = null;
    target.mLlStoreTypeContainer = null;
    target.mLlStoreAddressContainer = null;

    // Each listener captures the activity, so detaching it stops these views from keeping the
    // activity reachable after unbind.
    viewIvBusinessLicense.setOnClickListener(null);
    viewIvBusinessLicense = null;
    viewTvCellPhone.setOnClickListener(null);
    viewTvCellPhone = null;
    viewTvXieyiText.setOnClickListener(null);
    viewTvXieyiText = null;
    viewTvXieyiWeb.setOnClickListener(null);
    viewTvXieyiWeb = null;
    viewVXieyiButton.setOnClickListener(null);
    viewVXieyiButton = null;
    viewTvSubmitData.setOnClickListener(null);
    viewTvSubmitData = null;
    viewLlStoreTypeContainer.setOnClickListener(null);
    viewLlStoreTypeContainer = null;
    viewLlStoreAddressContainer.setOnClickListener(null);
    viewLlStoreAddressContainer = null;
  }
}
