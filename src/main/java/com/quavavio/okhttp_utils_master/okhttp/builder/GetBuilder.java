/*
 * Builds a GetRequest from the url, tag, params and headers.
 */
package com.quavavio.okhttp_utils_master.okhttp.builder;

import com.quavavio.okhttp_utils_master.okhttp.request.GetRequest;
import com.quavavio.okhttp_utils_master.okhttp.request.RequestCall;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    public RequestCall build() {
        return new GetRequest(url, tag, params, headers).build();
    }
}
