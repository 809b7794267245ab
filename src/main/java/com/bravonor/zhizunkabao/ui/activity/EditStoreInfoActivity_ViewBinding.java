/*
 * Connects EditStoreInfoActivity's view fields to the views in its layout and routes clicks on the
 * address row, the feedback row and the submit button to onViewClicked. The one-argument
 * constructor binds against the activity window's decor view. The two-argument one looks up each
 * view by id and fails if a required view is missing or of the wrong type. The three clickable
 * views are kept so that unbind can detach their debounced listeners; unbind clears every field
 * and listener and may run only once.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;

public class EditStoreInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private EditStoreInfoActivity target;

  /**
   * Address row view, kept so its listener can be removed in unbind.
   */
  private View view2131296658;

  /**
   * Feedback row view, kept for listener removal.
   */
  private View view2131296643;

  /**
   * Submit button view, kept for listener removal.
   */
  private View view2131297213;

  @UiThread
  public EditStoreInfoActivity_ViewBinding(EditStoreInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditStoreInfoActivity_ViewBinding(final EditStoreInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the string names the field in that error message.
    target.mEtStoreName = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'mEtStoreName'", EditText.class);
    target.mTvStoreType = Utils.findRequiredViewAsType(source, R.id.tv_store_type, "field 'mTvStoreType'", TextView.class);
    target.mLlStoreTypeContainer = Utils.findRequiredViewAsType(source, R.id.ll_store_type_container, "field 'mLlStoreTypeContainer'", LinearLayout.class);
    target.mEtStorePhone = Utils.findRequiredViewAsType(source, R.id.et_store_phone, "field 'mEtStorePhone'", EditText.class);
    target.mTvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'mTvStoreAddress'", TextView.class);
    // Clickable views are found first as a plain View and then cast into the field, so the same
    // reference gets the listener and is saved for unbind.
    view = Utils.findRequiredView(source, R.id.ll_store_address_container, "field 'mLlStoreAddressContainer' and method 'onViewClicked'");
    target.mLlStoreAddressContainer = Utils.castView(view, R.id.ll_store_address_container, "field 'mLlStoreAddressContainer'", LinearLayout.class);
    view2131296658 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, then hands the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtStoreAddressDetails = Utils.findRequiredViewAsType(source, R.id.et_store_address_details, "field 'mEtStoreAddressDetails'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_feed_back_container, "field 'mLlFeedBackContainer' and method 'onViewClicked'");
    target.mLlFeedBackContainer = Utils.castView(view, R.id.ll_feed_back_container, "field 'mLlFeedBackContainer'", LinearLayout.class);
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_data, "field 'mTvSubmitData' and method 'onViewClicked'");
    target.mTvSubmitData = Utils.castView(view, R.id.tv_submit_data, "field 'mTvSubmitData'", TextView.class);
    view2131297213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditStoreInfoActivity target = this.target;
    // Makes a double unbind fail loudly rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtStoreName = null;
    target.mTvStoreType = null;
    target.mLlStoreTypeContainer = null;
    target.mEtStorePhone = null;
    target.mTvStoreAddress = null;
    target.mLlStoreAddressContainer = null;
    target.mEtStoreAddressDetails = null;
    target.mLlFeedBackContainer = null;
    target.mTvSubmitData = null;
    target.mRefreshLayout = null;

    // Listeners are removed from the saved views so those views no longer reference the activity.
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131297213.setOnClickListener(null);
    view2131297213 = null;
  }
}
