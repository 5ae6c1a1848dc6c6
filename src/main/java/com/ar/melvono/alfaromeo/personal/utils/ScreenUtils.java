/*
 * Reads the width and height in pixels from the context's resource display metrics, fetching them
 * afresh on each call rather than caching.
 */
package com.ar.melvono.alfaromeo.personal.utils;

import android.content.Context;

/**
 * 屏幕宽高(px)
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
