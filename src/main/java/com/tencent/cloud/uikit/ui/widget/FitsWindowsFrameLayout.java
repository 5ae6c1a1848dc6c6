/*
 * Keeps content below a transparent status bar by setting the top padding to the status bar
 * height, or to zero when status bar overlay is on. The action bar flag is only stored and read
 * back here.
 */
package com.tencent.cloud.uikit.ui.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 沉浸式内容容器：状态栏透明时，内容从状态栏下方开始（除非设置了状态栏覆盖）。
 * 设置了标题栏覆盖时，SystemUiUtils.showActionBar 把标题栏盖在内容上，而不是放在内容上方。
 */
public class FitsWindowsFrameLayout extends FrameLayout {

    private boolean mActionBarOverlay;

    private boolean mStatusBarOverlay;

    public FitsWindowsFrameLayout(Context context) {
        super(context);
        // Runs during construction, while the overlay flag is still false, so padding starts at
        // the bar height.
        updatePadding();
    }

    public void setActionBarOverlay(boolean actionBarOverlay) {
        mActionBarOverlay = actionBarOverlay;
    }

    public boolean isActionBarOverlay() {
        return mActionBarOverlay;
    }

    public void setStatusBarOverlay(boolean statusBarOverlay) {
        mStatusBarOverlay = statusBarOverlay;
        updatePadding();
    }

    private void updatePadding() {
        int top = mStatusBarOverlay ? 0 : getStatusBarHeight(getContext());
        // Only the top padding is replaced, so any top padding set elsewhere is overwritten at the
        // next update.
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }

    private static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A zero id means the platform has no such dimension, and the padding then becomes 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
