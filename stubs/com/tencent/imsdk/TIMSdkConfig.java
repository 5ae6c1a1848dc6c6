// Stand-in for the Tencent IM SDK: SDK configuration (app id, account type).
package com.tencent.imsdk;

public class TIMSdkConfig {

    private final int mSdkAppId;
    private int mAccountType;
    private boolean mServiceEnabled = true;

    public TIMSdkConfig(int sdkAppId) {
        mSdkAppId = sdkAppId;
    }

    public TIMSdkConfig setAccoutType(int accountType) {
        mAccountType = accountType;
        return this;
    }

    public TIMSdkConfig setServiceEnabled(boolean enabled) {
        mServiceEnabled = enabled;
        return this;
    }

    public int getSdkAppId() {
        return mSdkAppId;
    }
}
