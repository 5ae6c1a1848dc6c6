/*
 * Sets up Mars xlog as the log backend and names log files by process. The static block loads the
 * native libraries when the class is first used. init finds a prefix from the current process
 * name, picks log and cache directories, opens the xlog appender and installs Xlog as the Log
 * implementation, at most once per process. getLogFilePath rebuilds the path of today's log file
 * from the same pieces.
 */
package com.tencent.cloud.iov.util.log;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.tencent.cloud.iov.util.DateTimeUtils;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

public class LogManager {

    private static final String LOG_FILE_PREFIX = "TXCar";
    private static final String LOG_FILE_POSTFIX = ".xlog";

    static {
        // The shared C++ runtime is loaded before the xlog library.
        System.loadLibrary("stlport_shared");

        System.loadLibrary("marsxlog");
    }

    private static volatile boolean sHasInitialized = false;

    /**
     * 初始化 xlog 日志输出
     */
    public static void init(Context context) {
        if (sHasInitialized) return;

        String logNamePrefix = getLogNamePrefix(context);
        // Returns without setting the flag, so a later call tries again.
        if (logNamePrefix == null) return;

        final String logPath = getLogPath(context);

        final String cachePath = getCachePath(context);

        final String pubKey = "";

        Xlog.appenderOpen(0, 0, cachePath, logPath, logNamePrefix, pubKey);
        Xlog.setConsoleLogOpen(true);

        Log.setLogImp(new Xlog());
        sHasInitialized = true;
    }

    @Nullable
    public static String getLogNamePrefix(Context context) {
        int myPid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        String processName = null;
        if (manager != null) {
            // Matches the current pid against running processes to find this process's name.
            for (ActivityManager.RunningAppProcessInfo info :
                    manager.getRunningAppProcesses()) {

                if (info.pid == myPid) {
                    processName = info.processName;
                    break;
                }
            }
        }

        if (TextUtils.isEmpty(processName)) return null;

        // "com.example.app" gives "TXCar", while "com.example.app:push" gives "TXCar_push".
        if (!processName.contains(":")) { // main process
            return LOG_FILE_PREFIX;
        } else { // sub process
            return LOG_FILE_PREFIX + "_" + processName.substring(processName.indexOf(":") + 1);
        }
    }

    public static String getLogPath(Context context) {
        // Uses <external storage>/<package>/xlog when external storage is mounted, otherwise the
        // app's private files directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context.getPackageName()
                    + "/xlog";
        } else {
            return context.getFilesDir() + "/xlog";
        }
    }

    public static String getCachePath(Context context) {
        // Chosen the same way as getLogPath, so logs and cache both move to private storage when
        // external storage is absent.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context.getPackageName()
                    + "/cache/xlog";
        } else {
            return context.getCacheDir() + "/xlog";
        }
    }

    public static String getLogFilePath(Context context) {
        // Produces <log dir>/<prefix>_<yyyyMMdd>.xlog for the current date.
        return getLogPath(context) + "/" + getLogNamePrefix(context) + "_" +
                DateTimeUtils.getCurDateTime("yyyyMMdd") + LOG_FILE_POSTFIX;
    }

    public static void close() {
        // sHasInitialized stays true, so a later init call does not reopen the appender.
        Log.appenderClose();
    }
}
