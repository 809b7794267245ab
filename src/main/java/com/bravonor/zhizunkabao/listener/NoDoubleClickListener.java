/*
 * Passes a click on to onNoDoubleClick only when more than 1000 ms have passed since the last
 * click it passed on; onClick is final, so subclasses keep this check.
 */
package com.bravonor.zhizunkabao.listener;

import android.view.View;

import java.util.Calendar;

/**
 * 防止快速连续点击事件
 * 用法方面和OnClickListener一样，
 * 区别在于：里面隐藏的方法onNoDoubleClick
 * 即为拥有防止快速点击的onClick方法
 *
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public final void onClick(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Dropped clicks do not move lastClickTime: if a click passed at 5000, a click at 5900 is
        // dropped and one at 6001 passes.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(view);
        }
    }

    public abstract void onNoDoubleClick(View view);
}
