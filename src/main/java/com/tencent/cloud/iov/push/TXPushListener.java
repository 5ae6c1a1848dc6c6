package com.tencent.cloud.iov.push;

/**
 * Receives the "data" of a push whose command it was registered for.
 */
public interface TXPushListener {

    void onReceiveCallback(String content);
}
