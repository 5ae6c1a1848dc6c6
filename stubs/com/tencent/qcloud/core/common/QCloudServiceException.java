// Stand-in for the Tencent Cloud qcloud-foundation library: a failure answered by the storage server.
package com.tencent.qcloud.core.common;

public class QCloudServiceException extends Exception {

    private int mStatusCode;
    private String mErrorCode;
    private String mErrorMessage;
    private String mRequestId;

    public QCloudServiceException(String message) {
        super(message);
        mErrorMessage = message;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public void setStatusCode(int statusCode) {
        mStatusCode = statusCode;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(String errorCode) {
        mErrorCode = errorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public void setRequestId(String requestId) {
        mRequestId = requestId;
    }

    /**
     * The real library's message also names the service and request id; this one only joins status
     * code, error code and error message with spaces.
     */
    @Override
    public String getMessage() {
        return mStatusCode + " " + mErrorCode + " " + mErrorMessage;
    }
}
