/*
 * Base activity that makes the window translucent, paints the primary background and, by default,
 * wraps the caller's content in a FitsWindowsFrameLayout. onCreate builds the wrapper early, and
 * the setContentView overrides then place each new content view inside it in place of the previous
 * one. Subclasses can change the behaviour through the overlay, modal and fitsSystemWindows hooks.
 */
package com.tencent.cloud.uikit.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.cloud.iov.util.ResourcesUtils;
import com.tencent.cloud.uikit.R;
import com.tencent.cloud.uikit.ui.widget.FitsWindowsFrameLayout;
import com.tencent.cloud.uikit.utils.SystemUiUtils;

/**基类Activity
 * <p>包含：
 * <ul>
 * <li>沉浸式处理</li>
 * </ul>
 *</p>
 *
 */
public class BaseIovActivity extends AppCompatActivity {
    //是否需要 自适应mFitsWindowsFrameLayout
    public  boolean fitsSystemWindows = true;
    private FitsWindowsFrameLayout mFitsWindowsFrameLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Modal pages slide in from below, matching the slide-down exit in finish.
        if (isModalType()) {
            overridePendingTransition(R.anim.slide_in_up, R.anim.no_anim);
        }

        SystemUiUtils.translucent(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(ResourcesUtils.getColor(R.color.bg_color_primary)));

        // This reads the field, while the setContentView overrides call fitsSystemWindows(), which
        // a subclass may override.
        if (fitsSystemWindows) {
            prepareFitsWindowsFrameLayout();
        }
    }

    protected boolean fitsSystemWindows() {
        return fitsSystemWindows;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflating without a parent yields a standalone view that the View overload can wrap.
        setContentView(LayoutInflater.from(this).inflate(layoutResID,null));
    }

    @Override
    public void setContentView(View view) {
        // The identity check sends the wrapper itself to the framework, while any other view goes
        // inside the wrapper and replaces what it held.
        if (fitsSystemWindows() && mFitsWindowsFrameLayout != view) {
            prepareFitsWindowsFrameLayout();
            mFitsWindowsFrameLayout.removeAllViews();
            mFitsWindowsFrameLayout.addView(view);
        } else {
            super.setContentView(view);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (fitsSystemWindows() && mFitsWindowsFrameLayout != view) {
            prepareFitsWindowsFrameLayout();
            mFitsWindowsFrameLayout.removeAllViews();
            mFitsWindowsFrameLayout.addView(view, params);
        } else {
            super.setContentView(view, params);
        }
    }

    /**
     * The field is assigned before setContentView, so that call sees the wrapper as the given view
     * and goes to super instead of recursing.
     */
    private void prepareFitsWindowsFrameLayout() {
        if (mFitsWindowsFrameLayout  == null) {
            mFitsWindowsFrameLayout = new FitsWindowsFrameLayout(this);
            mFitsWindowsFrameLayout.setActionBarOverlay(isActionBarOverlay());
            mFitsWindowsFrameLayout.setStatusBarOverlay(isStatusBarOverlay());
            setContentView(mFitsWindowsFrameLayout);
        }
    }

    protected boolean isStatusBarOverlay() {
        return false;
    }

    protected boolean isActionBarOverlay() {
        return false;
    }

    protected boolean isModalType() {
        return false;
    }

    /**
     * 模态页面关闭时使用下滑退出动画(R.anim.slide_out_down)
     */
    @Override
    public void finish() {
        super.finish();
        // An enter animation of 0 leaves the revealed activity unanimated while this page slides
        // out.
        if (isModalType()) {
            overridePendingTransition(0, R.anim.slide_out_down);
        }
    }
}
