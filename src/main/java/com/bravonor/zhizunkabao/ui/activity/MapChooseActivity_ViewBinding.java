/*
 * Binds MapChooseActivity's map view and description field, and sends clicks on the my-location
 * icon and the confirm button to the one onViewClicked method, which tells them apart by id. The
 * clickable views are also kept in this binding's own fields so unbind can detach their listeners.
 * unbind clears everything and throws if called twice.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tencentmap.mapsdk.map.MapView;
import com.bravonor.zhizunkabao.R;

public class MapChooseActivity_ViewBinding implements Unbinder {
  private MapChooseActivity target;

  /**
   * Kept only so unbind can remove the listener after the activity's fields are nulled.
   */
  private View viewIvMyLocation;

  private View viewTvSure;

  @UiThread
  public MapChooseActivity_ViewBinding(MapChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapChooseActivity_ViewBinding(final MapChooseActivity target, View source) {
    this.target = target;

    View view;
    target.mMvMapView = Utils.findRequiredViewAsType(source, R.id.mv_map_view, "field 'mMvMapView'", MapView.class);
    target.mEtAddressDescription = Utils.findRequiredViewAsType(source, R.id.et_address_description, "field 'mEtAddressDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_my_location, "method 'onViewClicked'");
    viewIvMyLocation = view;
    // The debouncing listener drops a click that comes before the previous one has been handled,
    // so a fast double tap on confirm runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    viewTvSure = view;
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
    MapChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMvMapView = null;
    target.mEtAddressDescription = null;

    // Each listener captures the activity, so removing it stops the views from holding the
    // activity after unbind.
    viewIvMyLocation.setOnClickListener(null);
    viewIvMyLocation = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}
