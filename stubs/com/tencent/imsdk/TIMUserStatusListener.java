// Stand-in for the Tencent IM SDK: forced-offline and expired-signature callbacks.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
