/*
 * Computes the screen coordinates for a popup next to an anchor view. It goes below the anchor
 * when it fits there and above it otherwise, and in both cases sits flush with the right edge of
 * the screen.
 */
package com.ar.melvono.alfaromeo.personal.utils;

import android.view.View;

public class PopupWindowUtil {

    /**
     * 计算PopupWindow的位置
     *
     * @param anchorView 目标View,即最终显示在哪个View的下方或上方
     * @param popupView  PopupWindow要显示的内容View,为了获取它的宽高
     * @return 返回值的 0位置的值表示X的坐标, 1位置的值表示Y的坐标,以界面左上角为(0,0)建立坐标系;
     */
    public static int[] calculatePopWindowPos(final View anchorView, final View popupView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        // Measuring with no constraints gives the popup's natural size, which is needed before it
        // has been laid out.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        //得到测量的高宽
        int popupHeight = popupView.getMeasuredHeight();
        int popupWidth = popupView.getMeasuredWidth();
        // 计算在y轴上的位置
        boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < popupHeight);
        if (isNeedShowUp) {// 需要向上弹出
            windowPos[0] = screenWidth - popupWidth;
            windowPos[1] = anchorLoc[1] - popupHeight;
        } else {
            windowPos[0] = screenWidth - popupWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }


}
