/*
 * GET variant of OkHttpRequest: it supplies no body and finishes the inherited request builder
 * with get().
 */
package com.quavavio.okhttp_utils_master.okhttp.request;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

public class GetRequest extends OkHttpRequest {
    public GetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
        super(url, tag, params, headers);
    }

    @Override
    protected RequestBody buildRequestBody() {
        return null;
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        // The requestBody argument is ignored; buildRequestBody always returns null here.
        return builder.get().build();
    }
}
