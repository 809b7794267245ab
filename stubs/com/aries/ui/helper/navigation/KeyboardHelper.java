/*
 * Stand-in for UIWidget's KeyboardHelper (not served by any registry): keeps the focused input
 * visible above the soft keyboard by letting the activity's window resize for it.
 */
package com.aries.ui.helper.navigation;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public class KeyboardHelper {

    private final Context mContext;

    private KeyboardHelper(Context context) {
        mContext = context;
    }

    public static KeyboardHelper with(Context context) {
        return new KeyboardHelper(context);
    }

    /**
     * 是否同时顾及导航栏；本替代件由窗口自己调整大小，导航栏随之计入
     */
    public KeyboardHelper setControlNavigationBarEnable(boolean enable) {
        return this;
    }

    public KeyboardHelper setEnable() {
        if (mContext instanceof Activity) {
            ((Activity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return this;
    }
}
