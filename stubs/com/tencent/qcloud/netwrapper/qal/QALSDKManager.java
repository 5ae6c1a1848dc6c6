// Stand-in for the Tencent QAL network wrapper: tells whether this is the app's main process.
package com.tencent.qcloud.netwrapper.qal;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class QALSDKManager {

    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes =
                manager != null ? manager.getRunningAppProcesses() : null;
        if (processes != null) {
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return true;
    }
}
