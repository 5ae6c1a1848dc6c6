/*
 * Redirects each OkHttp request to the configured backend by replacing scheme, host and port.
 * Path, query, headers and body are kept. The response returned names the original request.
 */
package com.tencent.cloud.iov.util.backdoor.authority;

import com.tencent.cloud.iov.util.GetHostUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 把每个请求的 scheme/host/port 改写为当前后台: 设置了系统属性 carcloud.url 时用它,
 * 否则用 GetHostUtils.getApiHost()。
 */
public class SwitchAuthorityInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl target = getTarget();
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
        Response response = chain.proceed(request.newBuilder().url(url).build());
        // 前面的拦截器(如 CookieInterceptor 按域名存取 Cookie)看到的仍是原请求
        return response.newBuilder().request(request).build();
    }

    private static HttpUrl getTarget() {
        String carCloudUrl = System.getProperty(GetHostUtils.CAR_CLOUD_URL_PROPERTY);
        if (carCloudUrl != null) {
            // The property must be an absolute http or https URL, since HttpUrl.parse returns null
            // for anything else.
            return HttpUrl.parse(carCloudUrl);
        }
        AuthorityEnum authority = GetHostUtils.getApiHost();
        // The port comes from the scheme default (80 or 443), since only scheme and host are
        // supplied.
        return HttpUrl.parse(authority.scheme + "://" + authority.host);
    }
}
