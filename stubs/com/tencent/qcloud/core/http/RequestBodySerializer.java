// Stand-in for the Tencent Cloud qcloud-foundation library: a request body from bytes, a file or a stream.
package com.tencent.qcloud.core.http;

import android.content.Context;

import com.tencent.qcloud.core.util.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class RequestBodySerializer {

    private final String mContentType;

    RequestBodySerializer(String contentType) {
        mContentType = contentType;
    }

    public String contentType() {
        return mContentType;
    }

    abstract byte[] read() throws IOException;

    public static RequestBodySerializer bytes(String contentType, final byte[] data) {
        return new RequestBodySerializer(contentType) {
            @Override
            byte[] read() {
                return data;
            }
        };
    }

    public static RequestBodySerializer file(String contentType, final File file) {
        return new RequestBodySerializer(contentType) {
            @Override
            byte[] read() throws IOException {
                InputStream in = new FileInputStream(file);
                try {
                    return IOUtils.toBytes(in);
                } finally {
                    in.close();
                }
            }
        };
    }

    public static RequestBodySerializer stream(String contentType, Context context, final InputStream stream) {
        return new RequestBodySerializer(contentType) {
            @Override
            byte[] read() throws IOException {
                return IOUtils.toBytes(stream);
            }
        };
    }
}
