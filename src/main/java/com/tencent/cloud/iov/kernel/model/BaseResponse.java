/*
 * Generic reply envelope holding a code, a message and a data payload; only code has a setter, and
 * toString prints all three fields.
 */
package com.tencent.cloud.iov.kernel.model;

/**
 * Envelope of every car-cloud reply: {"code": 0, "msg": "...", "data": ...}; code 0 is success.
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseResponse{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}
