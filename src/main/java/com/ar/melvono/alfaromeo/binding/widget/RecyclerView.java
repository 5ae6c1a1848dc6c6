package com.ar.melvono.alfaromeo.binding.widget;

import android.content.Context;
import android.util.AttributeSet;

//车辆列表使用的 RecyclerView
public class RecyclerView extends android.support.v7.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
