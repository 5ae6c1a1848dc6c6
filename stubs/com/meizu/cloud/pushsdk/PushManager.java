// Stand-in for the Meizu push SDK: registration does nothing (no vendor push here).
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {
    public static void register(Context context, String appId, String appKey) {
    }
}
