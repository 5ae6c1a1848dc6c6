/*
 * Builds a horizontal title bar from the uikit_toolbar layout: a back view, a title, and a menu
 * view that stays hidden until setMenu runs. The constructor gives the bar the id uikit_toolbar,
 * which SystemUiUtils.showActionBar looks for, so repeated calls reuse one bar. Callers then set
 * the title, the back listener and, if needed, the menu text, listener and enabled look.
 */
package com.tencent.cloud.uikit.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.cloud.uikit.R;

/**
 * 页面顶部标题栏：返回箭头、标题和可选的文字菜单。
 */
public class IovToolbar extends LinearLayout {

    private TextView mBackTV;

    private TextView mTitleTV;

    private TextView mMenuTV;

    public IovToolbar(Context context) {
        super(context);
        setId(R.id.uikit_toolbar);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(ContextCompat.getColor(context, R.color.bg_color_primary));
        LayoutInflater.from(context).inflate(R.layout.uikit_toolbar, this, true);
        mBackTV = (TextView) findViewById(R.id.uikit_toolbar_back);
        mTitleTV = (TextView) findViewById(R.id.uikit_toolbar_title);
        mMenuTV = (TextView) findViewById(R.id.uikit_toolbar_menu);
        // INVISIBLE, not GONE, so the hidden menu still takes its space in the row.
        mMenuTV.setVisibility(INVISIBLE);
    }

    public void setTitle(String title) {
        mTitleTV.setText(title);
    }

    public void setHomeAsUpListener(View.OnClickListener listener) {
        mBackTV.setOnClickListener(listener);
    }

    public void setMenu(String text, View.OnClickListener listener) {
        mMenuTV.setText(text);
        mMenuTV.setOnClickListener(listener);
        mMenuTV.setVisibility(VISIBLE);
    }

    public void setMenuEnabled(boolean enabled) {
        mMenuTV.setEnabled(enabled);
        // Only the enabled state and colour change here; a menu never passed to setMenu stays
        // invisible.
        mMenuTV.setTextColor(ContextCompat.getColor(getContext(),
                enabled ? R.color.text_color_primary : R.color.color2));
    }
}
