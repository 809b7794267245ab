/*
 * Binds VipStatisticsActivity's two count TextViews, its refresh layout and its RecyclerView by id
 * from a view hierarchy, and sets those fields back to null in unbind.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;

public class VipStatisticsActivity_ViewBinding implements Unbinder {
    private VipStatisticsActivity target;

    @UiThread
    public VipStatisticsActivity_ViewBinding(VipStatisticsActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipStatisticsActivity_ViewBinding(VipStatisticsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, if the id is missing or
        // the view is not of the given type.
        target.tvLeiJiCount = Utils.findRequiredViewAsType(source, R.id.tv_lei_ji_count, "field 'tvLeiJiCount'", TextView.class);
        target.tvZuoRiCount = Utils.findRequiredViewAsType(source, R.id.tv_zuo_ri_count, "field 'tvZuoRiCount'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipStatisticsActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeiJiCount = null;
        target.tvZuoRiCount = null;
        target.mRefreshLayout = null;
        target.recycler = null;
    }
}
