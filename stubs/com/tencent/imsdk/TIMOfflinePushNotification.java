// Stand-in for the Tencent IM SDK: an offline push notification with its ext payload.
package com.tencent.imsdk;

public class TIMOfflinePushNotification {

    private byte[] mExt;

    public TIMOfflinePushNotification(byte[] ext) {
        mExt = ext;
    }

    public byte[] getExt() {
        return mExt;
    }
}
