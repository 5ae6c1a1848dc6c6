// Stand-in for the Tencent Cloud qcloud-foundation library: its logger, writing through android.util.Log.
package com.tencent.qcloud.core.logger;

import android.util.Log;

public class QCloudLogger {

    public static boolean isTagLoggable(String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public static void d(String tag, String format, Object... args) {
        Log.d(tag, args.length > 0 ? String.format(format, args) : format);
    }

    public static void w(String tag, String format, Object... args) {
        Log.w(tag, args.length > 0 ? String.format(format, args) : format);
    }
}
