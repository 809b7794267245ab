/*
 * A request with any method and the given RequestBody, or none (as for HEAD).
 */
package com.quavavio.okhttp_utils_master.okhttp.request;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

public class OtherRequest extends OkHttpRequest {
    private RequestBody requestBody;
    private String method;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag,
                        Map<String, String> params, Map<String, String> headers) {
        super(url, tag, params, headers);
        // The body and method are kept until generateRequest calls buildRequest; the superclass
        // constructor has already put the url, tag and headers on the builder.
        this.requestBody = requestBody;
        this.method = method;
    }

    @Override
    protected RequestBody buildRequestBody() {
        return requestBody;
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        // OkHttp checks the method against the body here: POST and PUT need a non-null body, while
        // GET and HEAD must have none, and otherwise it throws IllegalArgumentException.
        return builder.method(method, requestBody).build();
    }
}
