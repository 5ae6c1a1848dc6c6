// Stand-in for the OPPO/heytap push SDK: registration callback.
package com.heytap.mcssdk.callback;

public interface PushCallback {
    void onRegister(int responseCode, String registerID);
}
