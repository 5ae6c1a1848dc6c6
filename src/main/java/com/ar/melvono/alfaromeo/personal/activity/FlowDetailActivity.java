/*
 * Data plan detail screen; all behavior comes from a FlowDetailFlowView added to the lifecycle in
 * onCreate.
 */
package com.ar.melvono.alfaromeo.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.FlowDetailFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 流量包详情
 */
public class FlowDetailActivity extends BaseIovActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        // Only the lifecycle registry holds the flow view; the activity keeps no field for it.
        getLifecycle().addObserver(new FlowDetailFlowView(this));
    }
}
