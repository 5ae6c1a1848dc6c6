// Stand-in for the MTA statistics SDK configuration: settings are only kept.
package com.tencent.stat;

import android.content.Context;

public class StatConfig {

    private static boolean sDebugEnable;
    private static String sInstallChannel;

    public static void setDebugEnable(boolean enable) {
        sDebugEnable = enable;
    }

    public static void setInstallChannel(Context context, String channel) {
        sInstallChannel = channel;
    }
}
