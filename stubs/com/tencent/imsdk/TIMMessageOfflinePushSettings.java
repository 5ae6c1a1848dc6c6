// Stand-in for the Tencent IM SDK: the offline push settings of a message, carrying its ext bytes.
package com.tencent.imsdk;

public class TIMMessageOfflinePushSettings {

    private byte[] mExt;

    public byte[] getExt() {
        return mExt;
    }

    public void setExt(byte[] ext) {
        mExt = ext;
    }
}
