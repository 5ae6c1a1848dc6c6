// Stand-in for the Tencent IM SDK: offline push notification callback (never fired by the stand-in).
package com.tencent.imsdk;

public interface TIMOfflinePushListener {
    void handleNotification(TIMOfflinePushNotification notification);
}
