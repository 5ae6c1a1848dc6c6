// Stand-in for the Tencent Cloud qcloud-foundation library: stream helpers.
package com.tencent.qcloud.core.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IOUtils {

    public static byte[] toBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static String toString(InputStream in, String charset) throws IOException {
        return new String(toBytes(in), charset);
    }
}
