/*
 * Common state of the request builders: url, tag, params and headers.
 */
package com.quavavio.okhttp_utils_master.okhttp.builder;

import com.quavavio.okhttp_utils_master.okhttp.request.RequestCall;

import java.util.Map;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public abstract RequestCall build();
}
