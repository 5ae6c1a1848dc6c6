/*
 * Returns the device brand as reported by android.os.Build.
 */
package com.tencent.cloud.iov.util;

import android.os.Build;

/**
 * 系统信息工具类
 */
public class SystemUtils {

    private SystemUtils() {
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
