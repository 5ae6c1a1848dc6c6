// Stand-in for the Tencent Cloud qcloud-foundation library: the HTTP client that turns requests into tasks.
package com.tencent.qcloud.core.http;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

public class QCloudHttpClient {

    private static volatile QCloudHttpClient sDefault;

    public static QCloudHttpClient getDefault() {
        if (sDefault == null) {
            synchronized (QCloudHttpClient.class) {
                if (sDefault == null) {
                    sDefault = new QCloudHttpClient();
                }
            }
        }
        return sDefault;
    }

    /**
     * Empty here; the library adds the host to those its hostname verifier accepts.
     */
    public void addVerifiedHost(String hostname) {
    }

    public void setDebuggable(boolean debuggable) {
    }

    public <T> HttpTask<T> resolveRequest(QCloudHttpRequest<T> request, QCloudCredentialProvider credentialProvider) {
        return new HttpTask<>(request, credentialProvider);
    }
}
