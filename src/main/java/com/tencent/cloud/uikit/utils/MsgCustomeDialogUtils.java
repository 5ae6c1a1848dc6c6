/*
 * Shows the content as a toast, long when isLong is true and short otherwise; nothing is kept
 * between calls.
 */
package com.tencent.cloud.uikit.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 车辆消息提示
 */
public class MsgCustomeDialogUtils {

    /**
     * @param isLong true 时长时间显示
     */
    public static void showToast(Context context, String content, boolean isLong) {
        Toast.makeText(context, content, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
