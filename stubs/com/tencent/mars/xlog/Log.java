// Stand-in for the Tencent mars xlog Log facade: formats the message and writes it through android.util.Log.
package com.tencent.mars.xlog;

public class Log {

    public interface LogImp {
        void log(int priority, String tag, String msg);
    }

    private static volatile LogImp sLogImp;

    public static void setLogImp(LogImp imp) {
        sLogImp = imp;
    }

    public static void appenderClose() {
        // Unlike the real library, which asks the current implementation to flush and close its
        // log files, this only drops it, so later lines go straight to android.util.Log.
        sLogImp = null;
    }

    public static void d(String tag, String format, Object... args) {
        print(android.util.Log.DEBUG, tag, format, args);
    }

    public static void i(String tag, String format, Object... args) {
        print(android.util.Log.INFO, tag, format, args);
    }

    public static void w(String tag, String format, Object... args) {
        print(android.util.Log.WARN, tag, format, args);
    }

    public static void e(String tag, String format, Object... args) {
        print(android.util.Log.ERROR, tag, format, args);
    }

    private static void print(int priority, String tag, String format, Object... args) {
        String msg = format;
        if (format != null && args != null && args.length > 0) {
            try {
                msg = String.format(format, args);
            } catch (RuntimeException e) {
                msg = format;
            }
            Object last = args[args.length - 1];
            if (last instanceof Throwable) {
                msg = msg + '\n' + android.util.Log.getStackTraceString((Throwable) last);
            }
        }
        LogImp imp = sLogImp;
        if (imp != null) {
            imp.log(priority, tag, String.valueOf(msg));
        } else {
            android.util.Log.println(priority, String.valueOf(tag), String.valueOf(msg));
        }
    }
}
