// Stand-in for the Tencent IM SDK: a vendor push token with its business id.
package com.tencent.imsdk;

public class TIMOfflinePushToken {

    private final long mBussid;
    private final String mToken;

    public TIMOfflinePushToken(long bussid, String token) {
        mBussid = bussid;
        mToken = token;
    }

    public long getBussid() {
        return mBussid;
    }

    public String getToken() {
        return mToken;
    }
}
