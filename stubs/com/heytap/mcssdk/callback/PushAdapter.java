// Stand-in for the OPPO/heytap push SDK: empty PushCallback base.
package com.heytap.mcssdk.callback;

public class PushAdapter implements PushCallback {
    @Override
    public void onRegister(int responseCode, String registerID) {
    }
}
