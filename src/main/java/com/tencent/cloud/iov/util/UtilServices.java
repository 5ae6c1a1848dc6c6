/*
 * Registers the ActivityStackManager singleton for activity lifecycle events. Call init only once,
 * because each call registers it again.
 */
package com.tencent.cloud.iov.util;

import android.app.Application;

import com.tencent.cloud.iov.util.lifecycle.ActivityStackManager;

/**
 * 工具模块初始化: 登记 Activity 栈管理
 */
public class UtilServices {

    private UtilServices() {
    }

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
    }
}
