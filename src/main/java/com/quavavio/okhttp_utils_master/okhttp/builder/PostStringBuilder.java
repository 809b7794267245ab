/*
 * Builds a POST whose body is a string of the given media type.
 */
package com.quavavio.okhttp_utils_master.okhttp.builder;

import com.quavavio.okhttp_utils_master.okhttp.request.OtherRequest;
import com.quavavio.okhttp_utils_master.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private String content;
    private MediaType mediaType;

    /**
     * The content is kept as given and encoded only when build() runs.
     */
    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        // OkHttp encodes content with mediaType's charset, or with UTF-8 and "; charset=utf-8"
        // appended when the type names none. The body and the method go to OtherRequest, whose
        // RequestCall runs it.
        return new OtherRequest(RequestBody.create(mediaType, content), content, "POST", url, tag, params, headers).build();
    }
}
