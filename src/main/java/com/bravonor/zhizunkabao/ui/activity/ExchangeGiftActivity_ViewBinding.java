/*
 * Connects ExchangeGiftActivity's view fields to its layout and sends clicks on the exchange
 * button and the my-order view to onViewClicked. The constructor finds each required view by id,
 * failing on a missing or mistyped view. It keeps the two clickable views so their listeners can
 * be removed later. The my-order view goes into no activity field; only its listener is set.
 * unbind clears the fields and listeners and throws if called a second time.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;

public class ExchangeGiftActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as cleared.
   */
  private ExchangeGiftActivity target;

  /**
   * Exchange button view, saved for listener removal.
   */
  private View view2131297039;

  /**
   * My-order view, saved only for listener removal because the activity has no field for it.
   */
  private View view2131297150;

  @UiThread
  public ExchangeGiftActivity_ViewBinding(ExchangeGiftActivity target) {
    // Binds against the whole window content through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeGiftActivity_ViewBinding(final ExchangeGiftActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTotalIntegral = Utils.findRequiredViewAsType(source, R.id.tv_total_integral, "field 'mTvTotalIntegral'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvExchangeNum = Utils.findRequiredViewAsType(source, R.id.tv_exchange_num, "field 'mTvExchangeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_do_exchange, "field 'mTvDoExchange' and method 'onViewClicked'");
    target.mTvDoExchange = Utils.castView(view, R.id.tv_do_exchange, "field 'mTvDoExchange'", TextView.class);
    view2131297039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up only for its click handler, as the description string notes.
    view = Utils.findRequiredView(source, R.id.tv_my_order, "method 'onViewClicked'");
    view2131297150 = view;
    // The debounced click goes to the same onViewClicked, which applies its own double-click check
    // as well.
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
    ExchangeGiftActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTotalIntegral = null;
    target.mRecycler = null;
    target.mRefreshLayout = null;
    target.mTvExchangeNum = null;
    target.mTvDoExchange = null;

    // Detaching the listeners releases their reference to the activity.
    view2131297039.setOnClickListener(null);
    view2131297039 = null;
    view2131297150.setOnClickListener(null);
    view2131297150 = null;
  }
}
