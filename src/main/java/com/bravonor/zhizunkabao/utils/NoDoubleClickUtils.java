/*
 * Throttles clicks app-wide with one static timestamp shared by every caller.
 */
package com.bravonor.zhizunkabao.utils;

/**
 * 防止快速连续点击
 */
public class NoDoubleClickUtils {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime = 0;

    /**
     * 距上次点击不足1秒时返回true
     */
    public static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        // The timestamp moves only on accepted clicks. With clicks at 0, 500 and 1100 ms, the 500
        // ms click is rejected and the 1100 ms click is accepted, because it is measured from 0.
        lastClickTime = currentTime;
        return false;
    }
}
