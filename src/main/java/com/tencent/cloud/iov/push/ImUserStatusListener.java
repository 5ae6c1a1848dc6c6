package com.tencent.cloud.iov.push;

/**
 * IM account state: forced offline, expired signature, or a failed user sig request (server code).
 */
public interface ImUserStatusListener {

    void onForceOffline();

    void onUserSigExpired();

    void onConnectionError(int code);
}
