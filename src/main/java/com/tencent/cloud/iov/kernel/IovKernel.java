package com.tencent.cloud.iov.kernel;

import android.content.Context;

import com.tencent.tac.TACApplication;
import com.tencent.tac.social.TACSocialOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide kernel state: the application context, the company id sent with each request, and
 * the listeners told every HTTP status code.
 */
public final class IovKernel {

    private static Context sContext;
    private static int sCompanyId;
    private static final List<HttpStatusCodeListener> sHttpStatusCodeListeners =
            new CopyOnWriteArrayList<>();

    private IovKernel() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setCompanyId(int companyId) {
        sCompanyId = companyId;
    }

    public static int getCompanyId() {
        return sCompanyId;
    }

    /**
     * The QQ app id of the "social" TAC options.
     */
    public static String getQQAppId() {
        return getSocialOptions().getQQAppId();
    }

    /**
     * The WeChat app id of the "social" TAC options.
     */
    public static String getWeChatAppId() {
        return getSocialOptions().getWxAppId();
    }

    private static TACSocialOptions getSocialOptions() {
        return TACApplication.options().sub("social");
    }

    public static void addHttpStatusCodeListener(HttpStatusCodeListener listener) {
        sHttpStatusCodeListeners.add(listener);
    }

    public static void notifyHttpStatusCode(int code) {
        for (HttpStatusCodeListener listener : sHttpStatusCodeListeners) {
            listener.onHttpStatusCode(code);
        }
    }
}
