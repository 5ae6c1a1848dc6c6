// Stand-in for the Tencent mars xlog file appender: no native library, lines go to android.util.Log.
package com.tencent.mars.xlog;

public class Xlog implements Log.LogImp {

    private static volatile boolean sConsoleLogOpen = true;

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix,
                                    String pubKey) {
    }

    public static void setConsoleLogOpen(boolean isOpen) {
        sConsoleLogOpen = isOpen;
    }

    @Override
    public void log(int priority, String tag, String msg) {
        if (sConsoleLogOpen) {
            android.util.Log.println(priority, String.valueOf(tag), msg);
        }
    }
}
