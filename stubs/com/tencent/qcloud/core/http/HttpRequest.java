// Stand-in for the Tencent Cloud qcloud-foundation library: an HTTP request (method, host, path, headers, body).
package com.tencent.qcloud.core.http;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpRequest<T> {

    final String mMethod;
    final String mScheme;
    final String mHost;
    final String mPath;
    final Map<String, List<String>> mHeaders;
    final RequestBodySerializer mBody;
    final ResponseBodyConverter<T> mConverter;

    HttpRequest(String method, String scheme, String host, String path, Map<String, List<String>> headers,
                RequestBodySerializer body, ResponseBodyConverter<T> converter) {
        mMethod = method;
        mScheme = scheme;
        mHost = host;
        mPath = path;
        mHeaders = new LinkedHashMap<>(headers);
        mBody = body;
        mConverter = converter;
    }

    public String method() {
        return mMethod;
    }

    public String host() {
        return mHost;
    }

    public String path() {
        return mPath;
    }
}
