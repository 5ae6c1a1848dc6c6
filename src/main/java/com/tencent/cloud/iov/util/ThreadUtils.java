/*
 * Runs work on the main thread: at once when the caller is already there, otherwise posted to the
 * main looper to run later.
 */
package com.tencent.cloud.iov.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 线程工具类
 */
public class ThreadUtils {

    /**
     * Bound to the main looper, so posted work always runs on the UI thread.
     */
    private static final Handler sUiHandler = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void executeOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sUiHandler.post(runnable);
        }
    }
}
