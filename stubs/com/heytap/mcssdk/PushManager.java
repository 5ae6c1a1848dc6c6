// Stand-in for the OPPO/heytap push SDK: push is never supported here, registration does nothing.
package com.heytap.mcssdk;

import android.content.Context;

import com.heytap.mcssdk.callback.PushCallback;

public class PushManager {

    private static volatile PushManager sInstance;

    public static PushManager getInstance() {
        if (sInstance == null) {
            synchronized (PushManager.class) {
                if (sInstance == null) {
                    sInstance = new PushManager();
                }
            }
        }
        return sInstance;
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    /**
     * The SDK's callback onRegister is never called here, while the real SDK answers registration
     * through it.
     */
    public void register(Context context, String appKey, String appSecret, PushCallback callback) {
    }
}
