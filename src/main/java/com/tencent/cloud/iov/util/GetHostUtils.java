/*
 * Central environment settings. The message and update URLs are built from API_HOST and are
 * redirected at request time by SwitchAuthorityInterceptor. The help URL takes the carcloud.url
 * system property directly when it is set, because it is loaded outside OkHttp. The remaining
 * getters return fixed identifiers for third-party services.
 */
package com.tencent.cloud.iov.util;

import com.tencent.cloud.iov.util.backdoor.authority.AuthorityEnum;

/**
 * 环境配置: 后台地址, 以及各第三方服务的标识
 */
public class GetHostUtils {

    /**
     * 设置后所有请求改发到此地址(如 http://127.0.0.1:34567), 见 SwitchAuthorityInterceptor
     */
    public static final String CAR_CLOUD_URL_PROPERTY = "carcloud.url";

    /**
     * Changing this constant moves every URL derived here and also the interceptor's default
     * target.
     */
    private static final AuthorityEnum API_HOST = AuthorityEnum.DEV;

    private static final String SYSTEM_MESSAGE_PATH = "/v1/tsp/notification-center/system_notice/list";
    private static final String UPDATE_PATH = "/v2/public_info/check_update";
    private static final String HELP_PATH = "/v2/public_info/help";

    private static final String CAPTCHA_APP_ID = "2000000000";
    private static final String MTA_KEY = "AMTA0000000000";
    private static final int HUAWEI_ID = 10001;
    private static final int XIAOMI_ID = 10002;
    private static final int VIVO_ID = 10003;
    private static final int OPPO_ID = 10004;
    private static final int MEIZU_ID = 10005;

    private GetHostUtils() {
    }

    public static AuthorityEnum getApiHost() {
        return API_HOST;
    }

    /**
     * 请求经 OkHttp 发出, 由 SwitchAuthorityInterceptor 改写地址, 所以用后台的域名
     */
    public static String getSystemMessageUrl() {
        return getApiUrl() + SYSTEM_MESSAGE_PATH;
    }

    public static String getUpdateHost() {
        return getApiUrl() + UPDATE_PATH;
    }

    /**
     * 帮助页在 WebView 中打开, 不经过拦截器, 所以设置了 carcloud.url 时直接用它
     */
    public static String getHelpHost() {
        String carCloudUrl = System.getProperty(CAR_CLOUD_URL_PROPERTY);
        return (carCloudUrl != null ? carCloudUrl : getApiUrl()) + HELP_PATH;
    }

    public static String getCaptchaAppId() {
        return CAPTCHA_APP_ID;
    }

    public static String getMTAKey() {
        return MTA_KEY;
    }

    /**
     * Returns true whatever API_HOST is.
     */
    public static boolean isShowLog() {
        return true;
    }

    public static int getHuaWeiID() {
        return HUAWEI_ID;
    }

    public static int getXiaoMiID() {
        return XIAOMI_ID;
    }

    public static int getVivoID() {
        return VIVO_ID;
    }

    public static int getOppoID() {
        return OPPO_ID;
    }

    public static int getMeiZuID() {
        return MEIZU_ID;
    }

    private static String getApiUrl() {
        return API_HOST.scheme + "://" + API_HOST.host;
    }
}
