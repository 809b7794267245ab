/*
 * Shows a short toast with the application instance from App, so callers need no Context of their
 * own.
 */
package com.bravonor.zhizunkabao.utils;

import android.widget.Toast;

import com.bravonor.zhizunkabao.App;

/**
 * Toast工具
 */
public class ToastTools {
    public static void showShort(String msg) {
        Toast.makeText(App.getInstances(), msg, Toast.LENGTH_SHORT).show();
    }
}
