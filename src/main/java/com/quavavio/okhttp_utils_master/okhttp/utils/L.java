/*
 * Error logger under the tag OkHttp; it is silent while debug is false, which is its starting
 * value.
 */
package com.quavavio.okhttp_utils_master.okhttp.utils;

import android.util.Log;

public class L {
    private static boolean debug = false;

    public static void e(String msg) {
        if (debug) {
            Log.e("OkHttp", msg);
        }
    }
}
