// Stand-in for the Tencent Cloud qcloud-foundation library: temporary (session) credentials.
package com.tencent.qcloud.core.auth;

public class SessionQCloudCredentials implements QCloudCredentials {

    private final String mSecretId;
    private final String mSecretKey;
    private final String mToken;
    private final long mExpiredTime;

    public SessionQCloudCredentials(String secretId, String secretKey, String token, long expiredTime) {
        mSecretId = secretId;
        mSecretKey = secretKey;
        mToken = token;
        mExpiredTime = expiredTime;
    }

    @Override
    public String getSecretId() {
        return mSecretId;
    }

    public String getSecretKey() {
        return mSecretKey;
    }

    public String getToken() {
        return mToken;
    }

    public long getExpiredTime() {
        return mExpiredTime;
    }
}
