/*
 * Reuses GetBuilder's url, tag, params and headers, but builds an OtherRequest with method HEAD
 * and no body content.
 */
package com.quavavio.okhttp_utils_master.okhttp.builder;

import com.quavavio.okhttp_utils_master.okhttp.request.OtherRequest;
import com.quavavio.okhttp_utils_master.okhttp.request.RequestCall;

public class HeadBuilder extends GetBuilder {
    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers).build();
    }
}
