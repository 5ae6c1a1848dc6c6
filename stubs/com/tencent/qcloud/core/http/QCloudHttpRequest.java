// Stand-in for the Tencent Cloud qcloud-foundation library: a cloud API request and its builder.
package com.tencent.qcloud.core.http;

import com.tencent.qcloud.core.auth.QCloudSignSourceProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QCloudHttpRequest<T> extends HttpRequest<T> {

    QCloudHttpRequest(Builder<T> builder) {
        super(builder.mMethod, builder.mScheme, builder.mHost, builder.mPath, builder.mHeaders, builder.mBody,
                builder.mConverter);
    }

    public static class Builder<T> {
        private String mMethod = "GET";
        private String mScheme = "https";
        private String mHost;
        private String mPath = "/";
        private final Map<String, List<String>> mHeaders = new LinkedHashMap<>();
        private RequestBodySerializer mBody;
        private ResponseBodyConverter<T> mConverter;

        public Builder<T> scheme(String scheme) {
            mScheme = scheme;
            return this;
        }

        public Builder<T> host(String host) {
            mHost = host;
            return this;
        }

        public Builder<T> tag(Object tag) {
            return this;
        }

        public Builder<T> userAgent(String userAgent) {
            return addHeader("User-Agent", userAgent);
        }

        public Builder<T> addHeader(String name, String value) {
            List<String> values = mHeaders.get(name);
            if (values == null) {
                values = new ArrayList<>(1);
                mHeaders.put(name, values);
            }
            values.add(value);
            return this;
        }

        /**
         * Ignores both arguments, so nothing built here is signed; the library signs each request
         * with this signer type and source.
         */
        public Builder<T> signer(String signerType, QCloudSignSourceProvider provider) {
            return this;
        }

        public Builder<T> method(String method) {
            mMethod = method;
            return this;
        }

        public Builder<T> path(String path) {
            mPath = path;
            return this;
        }

        public Builder<T> body(RequestBodySerializer body) {
            mBody = body;
            return this;
        }

        public Builder<T> converter(ResponseBodyConverter<T> converter) {
            mConverter = converter;
            return this;
        }

        public QCloudHttpRequest<T> build() {
            return new QCloudHttpRequest<>(this);
        }
    }
}
