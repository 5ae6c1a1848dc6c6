// Stand-in for the Tencent Cloud qcloud-foundation library: the status and converted content of a response.
package com.tencent.qcloud.core.http;

import com.tencent.qcloud.core.common.QCloudServiceException;

public class HttpResult<T> {

    private final int mCode;
    private final String mMessage;
    private final Object mContent;

    HttpResult(int code, String message, Object content) {
        mCode = code;
        mMessage = message;
        mContent = content;
    }

    public int code() {
        return mCode;
    }

    public String message() {
        return mMessage;
    }

    public boolean isSuccessful() {
        return mCode >= 200 && mCode < 300;
    }

    @SuppressWarnings("unchecked")
    public T content() {
        return (T) mContent;
    }

    public QCloudServiceException asException() {
        QCloudServiceException e = new QCloudServiceException(mMessage);
        e.setStatusCode(mCode);
        return e;
    }
}
