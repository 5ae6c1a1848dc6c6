package com.tencent.cloud.iov.push.hms.core.handler;

/**
 * Result of asking HMS for a push token; 0 = requested (the token itself arrives at
 * HuaweiPushReceiver.onToken).
 */
public interface GetTokenHandler {

    void onResult(int rst);
}
