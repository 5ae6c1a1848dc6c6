package com.tencent.cloud.iov.kernel;

/**
 * Told the HTTP status code of every response.
 */
public interface HttpStatusCodeListener {
    void onHttpStatusCode(int code);
}
