/*
 * Resolves colors, drawables and strings through the context stored by init. init must run before
 * any getter, or the getters have no context to use.
 */
package com.tencent.cloud.iov.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

/**
 * 资源读取工具类, 持有 Application Context
 */
public class ResourcesUtils {

    private static Context sContext;

    private ResourcesUtils() {
    }

    public static void init(Context context) {
        // Stores the application context even when an Activity is passed in.
        sContext = context.getApplicationContext();
    }

    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(sContext, id);
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(sContext, id);
    }

    public static String getString(@StringRes int id) {
        return sContext.getString(id);
    }

    public static String getString(@StringRes int id, Object... formatArgs) {
        // formatArgs fill the string's placeholders in the same way as String.format.
        return sContext.getString(id, formatArgs);
    }
}
