/*
 * Formats the current moment with the device's default locale and time zone.
 */
package com.tencent.cloud.iov.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具类
 */
public class DateTimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateTimeUtils() {
    }

    public static String getCurDateTime() {
        return getCurDateTime(DEFAULT_PATTERN);
    }

    public static String getCurDateTime(String pattern) {
        // A new formatter is made on each call, so concurrent callers share none. An invalid
        // pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
