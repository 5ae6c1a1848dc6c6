// Stand-in for the Xiaomi push SDK: registration does nothing (no vendor push here).
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }
}
