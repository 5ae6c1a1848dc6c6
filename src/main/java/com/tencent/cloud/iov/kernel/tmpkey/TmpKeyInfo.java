/*
 * Holds one temporary key: the upload location as bucket name, region and path, and the credential
 * fields secretId, secretKey and sessionToken with validTime. Only getters are declared and
 * nothing checks the values, so a new instance returns null and 0.
 */
package com.tencent.cloud.iov.kernel.tmpkey;

/**
 * A temporary storage key: where to upload (bucket, region, path) and the session credentials.
 */
public class TmpKeyInfo {

    private String bucketName;
    private String region;
    private String path;
    private String secretId;
    private String secretKey;
    private String sessionToken;
    private long validTime;

    public String getBucketName() {
        return bucketName;
    }

    public String getRegion() {
        return region;
    }

    public String getPath() {
        return path;
    }

    public String getSecretId() {
        return secretId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public long getValidTime() {
        return validTime;
    }
}
