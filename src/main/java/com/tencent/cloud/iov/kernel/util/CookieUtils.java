package com.tencent.cloud.iov.kernel.util;

import com.tencent.cloud.iov.kernel.constant.ApiConst;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;

/**
 * Storage keys of the cookies CookieInterceptor keeps per host (each value is a whole Set-Cookie
 * line), and reads of them for the current API host.
 */
public final class CookieUtils {

    private static final String USER_ID = "userid";

    private CookieUtils() {
    }

    public static String getUserIdKey(String host) {
        return "cookie_" + USER_ID + "_" + host;
    }

    public static String getUserSigKey(String host) {
        return "cookie_usersig_" + host;
    }

    public static String getAccountSessionIdKey(String host) {
        return "cookie_IOV_ACCOUNT_SESSIONID_" + host;
    }

    public static String getAccessSessionIdKey(String host) {
        return "cookie_IOV_ACCESS_SESSIONID_" + host;
    }

    public static String getGateWaySessionIdKey(String host) {
        return "cookie_IAM_GATEWAY_SESSIONID_" + host;
    }

    /**
     * The user id of the current API host, e.g. "42" from "userid=42; Path=/"; "" when none is
     * stored.
     */
    public static String getUserIdValue() {
        String cookie = TXSharedPreferencesUtils.getValue(getUserIdKey(ApiConst.getHost()));
        int start = cookie.indexOf(USER_ID + "=");
        if (start < 0) {
            return "";
        }
        start += USER_ID.length() + 1;
        int end = cookie.indexOf(';', start);
        return end < 0 ? cookie.substring(start) : cookie.substring(start, end);
    }

    /**
     * Forgets the stored cookies of the current API host.
     */
    public static void clear() {
        String host = ApiConst.getHost();
        TXSharedPreferencesUtils.remove(getUserIdKey(host));
        TXSharedPreferencesUtils.remove(getUserSigKey(host));
        TXSharedPreferencesUtils.remove(getAccountSessionIdKey(host));
        TXSharedPreferencesUtils.remove(getAccessSessionIdKey(host));
        TXSharedPreferencesUtils.remove(getGateWaySessionIdKey(host));
    }
}
