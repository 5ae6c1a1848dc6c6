package com.tencent.cloud.iov.kernel.service.exception;

/**
 * The server answered with an error status.
 */
public class ServerException extends RuntimeException {

    private final int mCode;

    public ServerException(int code, String message) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
