package com.tencent.cloud.iov.push;

/**
 * Receives vehicle notices (commands 3 to 5, 5 plus its available status).
 */
public interface TXNotificationPushListener {

    void onReceiveCallback(int notifyType, String vin, String title, String text);
}
