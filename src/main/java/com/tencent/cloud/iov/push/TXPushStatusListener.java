package com.tencent.cloud.iov.push;

/**
 * Push connection state: code 0 = connected, 1 = failed.
 */
public interface TXPushStatusListener {

    void onConnectCallback(int code, String msg);
}
