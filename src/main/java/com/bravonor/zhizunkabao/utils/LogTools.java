/*
 * Writes error-level log lines under a default or given tag, replacing a null message with the
 * text "null".
 */
package com.bravonor.zhizunkabao.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogTools {
    private static final String TAG = "LogTools";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
