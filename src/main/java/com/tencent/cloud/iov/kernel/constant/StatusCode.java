/*
 * Pairs result codes with messages: 0 and 1 for success and failure, 500 for a server internal
 * error, and custom codes 10 to 15 for network, request, connection, JSON parsing, unknown and
 * host-resolution failures. Each int code has a MSG_ string beside it.
 */
package com.tencent.cloud.iov.kernel.constant;

public interface StatusCode {

    /**
     * 服务器返回码参考
     */
    int SUCCESS = 0;

    String MSG_SUCCESS = "success";

    int SERVER_INTERNAL_ERROR = 500;      // 服务器内部错误

    String MSG_SERVER_INTERNAL_ERROR = "服务器内部错误";


    /**
     * 自定义Code
     */


    // 网络Code
    int NETWORK_ERROR = 10;           // 网络连接失败
    int HTTP_ERROR = 11;              // 请求失败
    int CONNECT_ERROR = 12;           // 连接异常
    int JSON_PARSE_ERROR = 13;        // json解析异常
    int UNKNOWN_ERROR = 14;        // 未知异常
    int UNKNOWN_HOST_ERROR = 15;   // 无法解析该域名异常


    String MSG_NETWORK_ERROR = "网络请求失败，请连接后重试";
    String MSG_HTTP_ERROR = "请求失败";
    String MSG_CONNECT_ERROR = "连接异常";
    String MSG_UNKNOWN_HOST_ERROR = "无法解析该域名异常";
    String MSG_JSON_PARSE_ERROR = "数据解析异常";
    String MSG_UNKNOWN_ERROR = "未知异常";


    int FAILED = 1;
    String MSG_FAILED = "failed";

}
