/*
 * Keeps the application context and closes streams quietly. close accepts null and swallows
 * IOException, so a finally block can call it unconditionally.
 */
package com.tencent.cloud.iov.util;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;

/**
 * 文件工具类
 */
public class FileUtils {

    private static Context sContext;

    private FileUtils() {
    }

    public static void init(Context context) {
        // Keeps only the application context, never an Activity.
        sContext = context.getApplicationContext();
    }

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // 关闭失败无需处理
        }
    }
}
