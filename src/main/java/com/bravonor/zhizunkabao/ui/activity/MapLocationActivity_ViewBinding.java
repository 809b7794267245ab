/*
 * Wires MapLocationActivity's layout to its fields and its click handler. The constructor finds
 * each required view by id, assigns the four bound fields, and attaches debouncing listeners that
 * send taps on the address title, address description, navigation and my-location views to
 * onViewClicked. unbind undoes this exactly once, clearing the fields and detaching the listeners.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.bravonor.zhizunkabao.R;

public class MapLocationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private MapLocationActivity target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View tvAddressTitleView;
  private View tvAddressDescriptionView;
  private View ivDaoHangView;
  private View ivMyLocationView;

  @UiThread
  public MapLocationActivity_ViewBinding(MapLocationActivity target) {
    // With no root view given, the window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapLocationActivity_ViewBinding(final MapLocationActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    target.mMvMapView = Utils.findRequiredViewAsType(source, R.id.mv_map_view, "field 'mMvMapView'", MapView.class);
    // The address title is both a field and a click source, so it is found once, cast for the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_address_title, "field 'mTvAddressTitle' and method 'onViewClicked'");
    target.mTvAddressTitle = Utils.castView(view, R.id.tv_address_title, "field 'mTvAddressTitle'", TextView.class);
    tvAddressTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_description, "field 'mTvAddressDescription' and method 'onViewClicked'");
    target.mTvAddressDescription = Utils.castView(view, R.id.tv_address_description, "field 'mTvAddressDescription'", TextView.class);
    tvAddressDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The navigation and my-location views are click sources only and are never assigned to
    // activity fields.
    view = Utils.findRequiredView(source, R.id.iv_dao_hang, "method 'onViewClicked'");
    ivDaoHangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_location, "method 'onViewClicked'");
    ivMyLocationView = view;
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
    MapLocationActivity target = this.target;
    // A second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mMvMapView = null;
    target.mTvAddressTitle = null;
    target.mTvAddressDescription = null;

    // Listeners are set to null before the view references are dropped, so a later tap no longer
    // reaches the activity.
    tvAddressTitleView.setOnClickListener(null);
    tvAddressTitleView = null;
    tvAddressDescriptionView.setOnClickListener(null);
    tvAddressDescriptionView = null;
    ivDaoHangView.setOnClickListener(null);
    ivDaoHangView = null;
    ivMyLocationView.setOnClickListener(null);
    ivMyLocationView = null;
  }
}
