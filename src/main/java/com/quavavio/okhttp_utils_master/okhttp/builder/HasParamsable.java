/*
 * Lets a request builder accept parameters as a whole map or one at a time.
 */
package com.quavavio.okhttp_utils_master.okhttp.builder;

import java.util.Map;

public interface HasParamsable {
    OkHttpRequestBuilder params(Map<String, String> params);

    OkHttpRequestBuilder addParams(String key, String val);
}
