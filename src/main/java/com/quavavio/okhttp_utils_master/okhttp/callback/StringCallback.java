/*
 * Receives the stages of a call on the main thread: onBefore, then onResponse with the body as a
 * string or onError, then onAfter.
 */
package com.quavavio.okhttp_utils_master.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;

public abstract class StringCallback {
    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    public void inProgress(float progress) {
    }

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(String response);
}
