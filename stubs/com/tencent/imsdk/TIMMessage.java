// Stand-in for the Tencent IM SDK: a received message; only its offline push settings (ext) are carried.
package com.tencent.imsdk;

public class TIMMessage {

    private TIMMessageOfflinePushSettings mOfflinePushSettings;

    public TIMMessageOfflinePushSettings getOfflinePushSettings() {
        return mOfflinePushSettings;
    }

    public void setOfflinePushSettings(TIMMessageOfflinePushSettings settings) {
        mOfflinePushSettings = settings;
    }
}
