/*
 * Adds headers to every outgoing OkHttp request and records session cookies from every response in
 * shared preferences, keyed per host. On the way out, a request that carries a marker header gets
 * a Cookie header built from the five stored values for its host. On the way back, Set-Cookie
 * values that match one of the same five names are saved under those per-host keys, so a later
 * marked request to that host sends them.
 */
package com.tencent.cloud.iov.kernel.service.interceptor;

import android.text.TextUtils;

import com.tencent.cloud.iov.kernel.IovKernel;
import com.tencent.cloud.iov.kernel.util.CookieUtils;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CookieInterceptor implements Interceptor {

    private static final String TAG = CookieInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request is prepared before proceed and the response is handled after it, so cookies
        // saved from this response only reach later requests, not this one.
        Request request = handleRequestCookie(chain);
        Response response = chain.proceed(request);
        return handleResponseCookie(response);
    }

    private Request handleRequestCookie(Chain chain) {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // CompanyID is set on every request, including unmarked ones, and replaces any existing
        // header of that name.
        builder.header("CompanyID", String.valueOf(IovKernel.getCompanyId()));
        String addCookie = request.header("Add-Cookie");
        // Only a request with a non-empty Add-Cookie header gets stored cookies attached.
        if (TextUtils.isEmpty(addCookie)) {
            return builder.build();
        }
        // The marker is removed so it never reaches the server; it only opts the request in.
        builder.removeHeader("Add-Cookie");
        String host = request.url().host();
        // Joins the stored values for this host in a fixed order, each followed by a semicolon,
        // using the same keys that handleResponseCookie writes.
        String cookie =
                TXSharedPreferencesUtils.getValue(CookieUtils.getUserIdKey(host)) + ";"
                        + TXSharedPreferencesUtils.getValue(CookieUtils.getUserSigKey(host)) + ";"
                        + TXSharedPreferencesUtils.getValue(CookieUtils
                        .getAccountSessionIdKey(host)) + ";"
                        + TXSharedPreferencesUtils.getValue(CookieUtils
                        .getAccessSessionIdKey(host)) + ";"
                        + TXSharedPreferencesUtils.getValue(CookieUtils
                        .getGateWaySessionIdKey(host)) + ";";
        builder.header("Cookie", cookie);
        return builder.build();
    }

    private Response handleResponseCookie(Response response) {
        List<String> cookies = response.headers("Set-Cookie");
        if ((cookies == null) || (cookies.isEmpty())) {
            return response;
        }
        String saveKey;
        String host = response.request().url().host();
        for (String cookie : cookies) {
            String filterKey = null;
            // The first name found anywhere in the header value wins, so a value that contains two
            // of these names is stored only under the earlier one in this chain.
            if (cookie.contains("userid")) {
                filterKey = "userid";
                saveKey = CookieUtils.getUserIdKey(host);
            } else if (cookie.contains("usersig")) {
                filterKey = "usersig";
                saveKey = CookieUtils.getUserSigKey(host);
            } else if (cookie.contains("IOV_ACCOUNT_SESSIONID")) {
                filterKey = "IOV_ACCOUNT_SESSIONID";
                saveKey = CookieUtils.getAccountSessionIdKey(host);
            } else if (cookie.contains("IOV_ACCESS_SESSIONID")) {
                filterKey = "IOV_ACCESS_SESSIONID";
                saveKey = CookieUtils.getAccessSessionIdKey(host);
            } else if (cookie.contains("IAM_GATEWAY_SESSIONID")) {
                filterKey = "IAM_GATEWAY_SESSIONID";
                saveKey = CookieUtils.getGateWaySessionIdKey(host);
            } else {
                continue;
            }
            // The whole Set-Cookie value, attributes included, is stored, and the write is skipped
            // when it equals the value already saved.
            if (isCookieValid(cookie, filterKey) &&
                    !cookie.equals(TXSharedPreferencesUtils.getValue(saveKey))) {
                TXSharedPreferencesUtils.setValue(saveKey, cookie);
            }
        }
        return response;
    }

    /**
     * Requires a non-empty value ended by a semicolon: for "userid=42; Path=/" the '=' is at 6 and
     * the ';' at 9, so 9 - 6 = 3 passes, while "userid=; Path=/" gives 7 - 6 = 1 and fails; with
     * no semicolon the difference is negative and fails.
     */
    private boolean isCookieValid(String cookie, String filterStr) {
        int index = cookie.indexOf(filterStr);
        if (index < 0) {
            return false;
        }
        String cutFirstCookie = cookie.substring(index);
        int firstEqualIndex = cutFirstCookie.indexOf("=");
        int firstCookieSemicolonIndex = cutFirstCookie.indexOf(";");

        return firstCookieSemicolonIndex - firstEqualIndex > 1;
    }

}
