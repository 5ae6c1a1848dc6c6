// Stand-in for the Tencent Cloud qcloud-foundation library: a provider backed by an HTTP request for temporary keys (no key service here, so it gives none).
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.http.HttpRequest;

public class SessionCredentialProvider implements QCloudCredentialProvider {

    private final HttpRequest<String> mRequest;

    public SessionCredentialProvider(HttpRequest<String> request) {
        mRequest = request;
    }

    @Override
    public QCloudCredentials getCredentials() {
        return null;
    }

    @Override
    public void refresh() {
    }
}
