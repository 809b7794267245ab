/*
 * Runs a built request on okhttp's dispatcher and reports each stage to the callback on the main
 * thread.
 */
package com.quavavio.okhttp_utils_master.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.quavavio.okhttp_utils_master.okhttp.OkHttpUtils;
import com.quavavio.okhttp_utils_master.okhttp.callback.StringCallback;
import com.quavavio.okhttp_utils_master.okhttp.utils.L;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final OkHttpRequest okHttpRequest;
    /**
     * onResponse, onError and onAfter are posted through this handler to the main thread, because
     * OkHttp's enqueue callbacks run on its dispatcher threads.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RequestCall(OkHttpRequest request) {
        this.okHttpRequest = request;
    }

    public void execute(final StringCallback callback) {
        Request request = okHttpRequest.generateRequest();
        // onBefore runs on the caller's thread with the built Request, before the call is queued.
        callback.onBefore(request);
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailure(call, e, callback);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // A non-2xx code counts as a failure; a 404 reaches onError as an IOException
                    // with "request failed, response code is: 404".
                    if (!response.isSuccessful()) {
                        sendFailure(call, new IOException("request failed, response code is: " + response.code()), callback);
                        return;
                    }
                    // The body is read here on the dispatcher thread, before the finally block
                    // closes the response, and only the resulting string is passed to the main
                    // thread.
                    final String body = response.body().string();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body);
                            callback.onAfter();
                        }
                    });
                } catch (IOException e) {
                    sendFailure(call, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Logs the message, then posts onError followed by onAfter; this path serves transport errors,
     * non-2xx codes and body read errors.
     */
    private void sendFailure(final Call call, final Exception e, final StringCallback callback) {
        L.e("onError: " + e.getMessage());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e);
                callback.onAfter();
            }
        });
    }
}
