/*
 * Header row whose scan icon posts a RequestScanEvent on the default EventBus when tapped.
 * Whichever subscriber is registered decides how scanning starts, and the holder itself keeps no
 * state.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.adapter.VBaseHolder;
import com.bravonor.zhizunkabao.event.RequestScanEvent;
import com.bravonor.zhizunkabao.listener.NoDoubleClickListener;

import org.greenrobot.eventbus.EventBus;

public class PayBillHeadHolder extends VBaseHolder<Integer> {

    @BindView(R.id.iv_item_scan_icon)
    ImageView iv_item_scan_icon;

    public PayBillHeadHolder(View view) {
        super(view);
    }

    /**
     * Empty override: nothing is set up at this hook, and the click wiring happens in setData.
     */
    @Override
    public void init() {

    }

    @Override
    public void setData(int position, Integer data) {
        super.setData(position, data);
        iv_item_scan_icon.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                EventBus.getDefault().post(new RequestScanEvent());
            }
        });
    }
}
