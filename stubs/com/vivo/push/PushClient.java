// Stand-in for the vivo push SDK: no vendor push here; turning push on reports state 0 with no reg id.
package com.vivo.push;

import android.content.Context;

public class PushClient {

    private static volatile PushClient sInstance;

    public static PushClient getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PushClient.class) {
                if (sInstance == null) {
                    sInstance = new PushClient();
                }
            }
        }
        return sInstance;
    }

    public void initialize() {
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(0);
    }

    public String getRegId() {
        return null;
    }
}
