package com.tencent.cloud.iov.push.hms;

import android.app.Application;

import com.tencent.cloud.iov.push.hms.common.handler.ConnectHandler;
import com.tencent.cloud.iov.push.hms.core.handler.GetTokenHandler;

/**
 * Trimmed HMS agent: init, connect and token request. No HMS core service is bundled with this
 * build, so an initialized agent reports HMS_NOT_AVAILABLE to connect and token requests.
 */
public final class HMSAgent {

    public static final int HMSAGENT_SUCCESS = 0;
    public static final int HMSAGENT_NO_INIT = -1000;
    public static final int HMS_NOT_AVAILABLE = -1001;

    private static Application sApplication;

    private HMSAgent() {
    }

    public static boolean init(Application application) {
        sApplication = application;
        return true;
    }

    public static void connect(ConnectHandler handler) {
        handler.onConnect(sApplication == null ? HMSAGENT_NO_INIT : HMS_NOT_AVAILABLE);
    }

    public static void destroy() {
        sApplication = null;
    }

    public static final class Push {

        private Push() {
        }

        public static void getToken(GetTokenHandler handler) {
            handler.onResult(sApplication == null ? HMSAGENT_NO_INIT : HMS_NOT_AVAILABLE);
        }
    }
}
