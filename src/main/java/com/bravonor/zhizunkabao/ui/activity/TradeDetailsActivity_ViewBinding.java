/*
 * Binds TradeDetailsActivity's annotated fields to their views by id and clears them again on
 * unbind. There are no click listeners, so unbind only nulls the fields. Each required lookup
 * fails during construction if a view is missing from the layout or has a different type.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;

public class TradeDetailsActivity_ViewBinding implements Unbinder {
    private TradeDetailsActivity target;

    @UiThread
    public TradeDetailsActivity_ViewBinding(TradeDetailsActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TradeDetailsActivity_ViewBinding(TradeDetailsActivity target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the id is absent or the
        // view is not an ImageView.
        target.mIvStoreIcon = Utils.findRequiredViewAsType(source, R.id.iv_store_icon, "field 'mIvStoreIcon'", ImageView.class);
        target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
        target.mTvTradeAmount = Utils.findRequiredViewAsType(source, R.id.tv_trade_amount, "field 'mTvTradeAmount'", TextView.class);
        target.mTvTradeAmount2 = Utils.findRequiredViewAsType(source, R.id.tv_trade_amount_2, "field 'mTvTradeAmount2'", TextView.class);
        target.mTvTradeState = Utils.findRequiredViewAsType(source, R.id.tv_trade_state, "field 'mTvTradeState'", TextView.class);
        target.mTvStoreId = Utils.findRequiredViewAsType(source, R.id.tv_store_id, "field 'mTvStoreId'", TextView.class);
        target.mTvYouhuiZhekou = Utils.findRequiredViewAsType(source, R.id.tv_youhui_zhekou, "field 'mTvYouhuiZhekou'", TextView.class);
        target.mTvFukkuanTime = Utils.findRequiredViewAsType(source, R.id.tv_fukkuan_time, "field 'mTvFukkuanTime'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TradeDetailsActivity target = this.target;
        // target is cleared before the fields are, so a second unbind throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity let go of the layout's views once unbinding is
        // done.
        target.mIvStoreIcon = null;
        target.mTvStoreName = null;
        target.mTvTradeAmount = null;
        target.mTvTradeAmount2 = null;
        target.mTvTradeState = null;
        target.mTvStoreId = null;
        target.mTvYouhuiZhekou = null;
        target.mTvFukkuanTime = null;
        target.mRefreshLayout = null;
    }
}
