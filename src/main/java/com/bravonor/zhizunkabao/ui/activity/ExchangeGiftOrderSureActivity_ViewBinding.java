/*
 * Connects ExchangeGiftOrderSureActivity to its layout. The constructor looks up each bound view
 * by id and stores it in the matching activity field. It also attaches debouncing click listeners
 * that send both the exchange button and the address container to onViewClicked. unbind undoes
 * this and may run only once.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;

public class ExchangeGiftOrderSureActivity_ViewBinding implements Unbinder {
    private ExchangeGiftOrderSureActivity target;

    /**
     * Kept so unbind can detach the two click listeners.
     */
    private View view2131297039;
    private View view2131296796;

    @UiThread
    public ExchangeGiftOrderSureActivity_ViewBinding(ExchangeGiftOrderSureActivity target) {
        // With no root given, lookups start at the window's decor view, so the activity's content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExchangeGiftOrderSureActivity_ViewBinding(final ExchangeGiftOrderSureActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType requires a view with this id and class; the quoted text names the
        // field in its error message.
        target.mRlNoAddress = Utils.findRequiredViewAsType(source, R.id.rl_no_address, "field 'mRlNoAddress'", RelativeLayout.class);
        target.mTvPostName = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'mTvPostName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mRlHasAddress = Utils.findRequiredViewAsType(source, R.id.rl_has_address, "field 'mRlHasAddress'", RelativeLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mTvExchangeNum = Utils.findRequiredViewAsType(source, R.id.tv_exchange_num, "field 'mTvExchangeNum'", TextView.class);
        // The exchange button is looked up once and serves both as the field and as the click
        // target.
        View view = Utils.findRequiredView(source, R.id.tv_do_exchange, "field 'mTvDoExchange' and method 'onViewClicked'");
        target.mTvDoExchange = Utils.castView(view, R.id.tv_do_exchange, "field 'mTvDoExchange'", TextView.class);
        view2131297039 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before onViewClicked, which
        // applies its own double-click check as well.
        view2131297039.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131296796 = Utils.findRequiredView(source, R.id.rl_choose_address_container, "method 'onViewClicked'");
        view2131296796.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ExchangeGiftOrderSureActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlNoAddress = null;
        target.mTvPostName = null;
        target.mTvPhone = null;
        target.mTvAddress = null;
        target.mRlHasAddress = null;
        target.mRecycler = null;
        target.mRefreshLayout = null;
        target.mTvExchangeNum = null;
        target.mTvDoExchange = null;

        // Detaching the listeners drops their references to the activity.
        view2131297039.setOnClickListener(null);
        view2131297039 = null;
        view2131296796.setOnClickListener(null);
        view2131296796 = null;
    }
}
