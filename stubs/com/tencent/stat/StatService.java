// Stand-in for the MTA statistics service: collects nothing, start succeeds.
package com.tencent.stat;

import android.app.Application;
import android.content.Context;

public class StatService {

    public static void registerActivityLifecycleCallbacks(Application application) {
    }

    public static boolean startStatService(Context context, String appKey, String sdkVersion)
            throws MtaSDkException {
        return true;
    }
}
