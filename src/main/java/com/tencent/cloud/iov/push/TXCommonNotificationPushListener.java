package com.tencent.cloud.iov.push;

/**
 * Receives common notifications (click type 1).
 */
public interface TXCommonNotificationPushListener {

    void onReceiveCallback(String title, String text, String imageUrl, int clickType);
}
