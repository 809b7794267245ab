/*
 * Connects AllianceSettingFragment to its inflated layout. The constructor looks up five views by
 * id and assigns them to the fragment's fields. It also wires four containers to the fragment's
 * single click handler, which tells them apart by view id. unbind undoes all of this and may run
 * only once per binding.
 */
package com.bravonor.zhizunkabao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;

public class AllianceSettingFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is set to null by unbind, which is what marks this binding as
     * spent.
     */
    private AllianceSettingFragment target;

    /**
     * These hold the four clickable views so that unbind can detach listeners from the same views
     * they were set on.
     */
    private View view2131296637;
    private View view2131296653;
    private View view2131296954;
    private View view2131296647;

    @UiThread
    public AllianceSettingFragment_ViewBinding(final AllianceSettingFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception naming the field when the id is missing
        // or the view has another type, so the layout and the fields must stay in step.
        target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
        target.storeType = Utils.findRequiredViewAsType(source, R.id.store_type, "field 'storeType'", TextView.class);
        target.storeAddress = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'storeAddress'", TextView.class);
        target.storePhone = Utils.findRequiredViewAsType(source, R.id.store_phone, "field 'storePhone'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // From here on, each clickable container is looked up, stored and given a listener that
        // forwards to onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_address_container, "method 'onViewClicked'");
        view2131296637 = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // does not open two screens or send two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_phone_container, "method 'onViewClicked'");
        view2131296653 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_data_button, "method 'onViewClicked'");
        view2131296954 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_item_container, "method 'onViewClicked'");
        view2131296647 = view;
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
        AllianceSettingFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The view fields are cleared so the fragment stops holding the old layout's views.
        target.storeName = null;
        target.storeType = null;
        target.storeAddress = null;
        target.storePhone = null;
        target.mRefreshLayout = null;

        // Removing the listeners stops a click on a retained view from reaching the fragment after
        // its fields are cleared.
        view2131296637.setOnClickListener(null);
        view2131296637 = null;
        view2131296653.setOnClickListener(null);
        view2131296653 = null;
        view2131296954.setOnClickListener(null);
        view2131296954 = null;
        view2131296647.setOnClickListener(null);
        view2131296647 = null;
    }
}
