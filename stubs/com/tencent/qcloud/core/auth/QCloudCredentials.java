// Stand-in for the Tencent Cloud qcloud-foundation library: a set of credentials.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentials {
    String getSecretId();
}
