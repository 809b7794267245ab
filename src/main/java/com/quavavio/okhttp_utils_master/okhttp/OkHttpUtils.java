/*
 * Entry point: holds the shared OkHttpClient and hands out request builders.
 */
package com.quavavio.okhttp_utils_master.okhttp;

import com.quavavio.okhttp_utils_master.okhttp.builder.PostStringBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    /**
     * Created lazily by getInstance, which is synchronized so concurrent first calls get the same
     * instance.
     */
    private static OkHttpUtils mInstance;
    /**
     * This single client runs the calls that RequestCall.execute queues.
     */
    private final OkHttpClient mOkHttpClient = new OkHttpClient();

    public static synchronized OkHttpUtils getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpUtils();
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Being static, each call returns a new builder without creating the singleton.
     */
    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }
}
