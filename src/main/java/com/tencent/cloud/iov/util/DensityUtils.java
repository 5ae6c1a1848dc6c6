/*
 * Converts dp to pixels with rounding to nearest: 10 dp at density 2.75 gives 27.5 + 0.5, which is
 * 28 px.
 */
package com.tencent.cloud.iov.util;

import android.content.Context;

/**
 * 尺寸换算工具类
 */
public class DensityUtils {

    private DensityUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
