/*
 * Stand-in for the Umeng share SDK's SLog (not served by any registry): writes an error to the
 * system log.
 */
package com.umeng.socialize.utils;

import android.util.Log;

public class SLog {

    private static final String TAG = "umengsocial";

    public static void error(Exception e) {
        Log.e(TAG, "error", e);
    }
}
