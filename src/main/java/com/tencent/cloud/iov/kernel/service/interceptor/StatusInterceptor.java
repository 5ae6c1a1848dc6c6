/*
 * Passes each response's status code to IovKernel.notifyHttpStatusCode, then returns the response
 * unchanged; a call that throws sends no notification.
 */
package com.tencent.cloud.iov.kernel.service.interceptor;

import com.tencent.cloud.iov.kernel.IovKernel;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Tells IovKernel's HttpStatusCodeListeners the status code of every response.
 */
public class StatusInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        IovKernel.notifyHttpStatusCode(response.code());
        return response;
    }
}
