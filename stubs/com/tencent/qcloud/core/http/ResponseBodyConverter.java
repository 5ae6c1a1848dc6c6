// Stand-in for the Tencent Cloud qcloud-foundation library: turns a response body into the task's result (default: the body text).
package com.tencent.qcloud.core.http;

import com.tencent.qcloud.core.util.IOUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class ResponseBodyConverter<T> {

    abstract T convert(InputStream body) throws IOException;

    static <T> ResponseBodyConverter<T> string() {
        return new ResponseBodyConverter<T>() {
            @SuppressWarnings("unchecked")
            @Override
            T convert(InputStream body) throws IOException {
                return (T) IOUtils.toString(body, "UTF-8");
            }
        };
    }

    public static <T> ResponseBodyConverter<T> file(final String filePath) {
        return new ResponseBodyConverter<T>() {
            @Override
            T convert(InputStream body) throws IOException {
                FileOutputStream out = new FileOutputStream(filePath);
                try {
                    out.write(IOUtils.toBytes(body));
                } finally {
                    out.close();
                }
                return null;
            }
        };
    }
}
