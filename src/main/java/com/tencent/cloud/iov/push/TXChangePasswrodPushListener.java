package com.tencent.cloud.iov.push;

/**
 * Receives the forced logout of command 6 with its reason.
 */
public interface TXChangePasswrodPushListener {

    void onReceiveCallback(int logoutReason);
}
