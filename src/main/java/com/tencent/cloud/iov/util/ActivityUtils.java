/*
 * Thin wrappers over the platform start calls. The result variant always passes
 * DEFAULT_REQUEST_CODE (256), so onActivityResult must look for that code.
 */
package com.tencent.cloud.iov.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 页面跳转工具类
 */
public class ActivityUtils {

    /**
     * 未指定请求码时使用的默认请求码
     */
    public static final int DEFAULT_REQUEST_CODE = 0x100;

    private ActivityUtils() {
    }

    /**
     * When context is not an Activity, the intent needs FLAG_ACTIVITY_NEW_TASK, and this method
     * does not add it.
     */
    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Intent intent) {
        activity.startActivityForResult(intent, DEFAULT_REQUEST_CODE);
    }
}
