package com.tencent.cloud.iov.push.hms.common.handler;

/**
 * Result of connecting to the HMS service; 0 = connected.
 */
public interface ConnectHandler {

    void onConnect(int rst);
}
