/*
 * Two window helpers for activities: translucent lets content draw under a transparent status bar,
 * and showActionBar puts an IovToolbar above the view tree that setContentView built.
 * showActionBar finds an earlier toolbar by its uikit_toolbar id anywhere under
 * android.R.id.content, so a second call only changes the title.
 */
package com.tencent.cloud.uikit.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.tencent.cloud.uikit.R;
import com.tencent.cloud.uikit.ui.widget.FitsWindowsFrameLayout;
import com.tencent.cloud.uikit.ui.widget.IovToolbar;

/**
 * 沉浸式状态栏与页面标题栏
 */
public class SystemUiUtils {

    /**
     * 透明状态栏，页面内容从屏幕顶部开始布局
     */
    public static void translucent(Activity activity) {
        Window window = activity.getWindow();
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the
        // window paint the status bar itself, which setStatusBarColor needs.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 在页面内容上方显示标题栏（已有则只换标题），返回该标题栏。
     * 应在 setContentView 之后调用；内容排在标题栏下方。
     */
    public static IovToolbar showActionBar(Activity activity, String title) {
        ViewGroup host = (ViewGroup) activity.findViewById(android.R.id.content);
        IovToolbar toolbar = (IovToolbar) host.findViewById(R.id.uikit_toolbar);
        if (toolbar == null) {
            toolbar = new IovToolbar(activity);
            int height = activity.getResources().getDimensionPixelSize(R.dimen.uikit_toolbar_height);
            boolean overlay = false;
            // Inside a FitsWindowsFrameLayout the toolbar goes into that layout, and its
            // isActionBarOverlay decides whether the content is pushed down.
            if (host.getChildAt(0) instanceof FitsWindowsFrameLayout) {
                overlay = ((FitsWindowsFrameLayout) host.getChildAt(0)).isActionBarOverlay();
                host = (ViewGroup) host.getChildAt(0);
            }
            View content = host.getChildAt(0);
            // In overlay mode, or with no content yet, the toolbar is only added after the
            // existing children and nothing is moved.
            if (overlay || content == null) {
                host.addView(toolbar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            } else {
                // Otherwise only the first child is wrapped: a vertical column holds the toolbar
                // at its fixed height and the content at height 0 with weight 1, so the content
                // gets all the height left, and the column goes back at index 0.
                host.removeView(content);
                LinearLayout column = new LinearLayout(activity);
                column.setOrientation(LinearLayout.VERTICAL);
                column.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                column.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
                host.addView(column, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        toolbar.setTitle(title);
        return toolbar;
    }
}
