/*
 * Turns a failure from a network call into a numeric code and a Chinese user-facing message,
 * returned together as a Pair. Device connectivity is checked first, so with no network the result
 * is code 10 whatever the throwable is; otherwise the first matching type in the chain decides the
 * pair.
 */
package com.tencent.cloud.iov.kernel.util;

import android.util.Pair;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.tencent.cloud.iov.kernel.IovKernel;
import com.tencent.cloud.iov.kernel.service.exception.ServerException;
import com.tencent.cloud.iov.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionUtils {

    private static final String TAG = ExceptionUtils.class.getSimpleName();

    public static Pair<Integer, String> handleThrowable(Throwable throwable) {
        int code;
        String error;
        // 没有网络
        if (!NetworkUtils.isNetworkAvailable(IovKernel.getContext())) {
            code = 10;
            error = "网络请求失败，请连接后重试";
            return new Pair<>(code, error);
        }

        // Order matters: UnknownHostException, SSLHandshakeException, ConnectException and
        // SocketTimeoutException are all IOException subtypes, so they must be tested before the
        // IOException branch or they would all map to 11.
        if (throwable instanceof UnknownHostException) {
            code = 15;
            error = "无法解析该域名异常";
        } else if (throwable instanceof SSLHandshakeException) {
            // A failed TLS handshake is reported with the same code and message as having no
            // network.
            code = 10;
            error = "网络请求失败，请连接后重试";
        } else if (throwable instanceof ConnectException) {
            code = 12;
            error = "连接异常";
        } else if (throwable instanceof SocketException) {
            // 拔网线或者断网后，出现的异常
            code = 12;
            error = "连接异常";
        } else if (throwable instanceof SocketTimeoutException) {
            // SocketTimeoutException is not a SocketException subtype, so it needs its own branch
            // to get 12.
            code = 12;
            error = "连接异常";
        } else if (throwable instanceof IOException) {
            code = 11;
            error = "请求失败";
        } else if (throwable instanceof HttpException) {
            code = 11;
            error = "请求失败";
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof JsonSyntaxException) {
            code = 13;
            error = "数据解析异常";
        } else if (throwable instanceof ServerException) {
            code = 500;
            error = "服务器内部错误";
        } else {
            // Anything unmatched falls through to 14, including a null throwable, since instanceof
            // is false for null.
            code = 14;
            error = "未知异常";
        }
        return new Pair<>(code, error);
    }
}
