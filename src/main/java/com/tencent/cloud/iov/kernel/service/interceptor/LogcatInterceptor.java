/*
 * Logs method and URL before the request goes on, then status, URL and elapsed time once the
 * response arrives.
 */
package com.tencent.cloud.iov.kernel.service.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Hands a line for each request sent and each response received to its Logger.
 */
public class LogcatInterceptor implements Interceptor {

    public interface Logger {
        void log(String message);
    }

    private final Logger mLogger;

    public LogcatInterceptor(Logger logger) {
        mLogger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        mLogger.log("--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // nanoTime is divided by 1,000,000 with truncation, so 2,500,000 ns logs as 2 ms. If
        // proceed throws, no response line is logged.
        long tookMs = (System.nanoTime() - start) / 1000000L;
        mLogger.log("<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        return response;
    }
}
