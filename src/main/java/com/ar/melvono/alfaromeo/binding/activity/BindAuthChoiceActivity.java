/*
 * Hosts BindAuthChoiceFlowView; the activity only creates the flow view and ties it to its
 * lifecycle.
 */
package com.ar.melvono.alfaromeo.binding.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.binding.view.impl.BindAuthChoiceFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 选择认证类型
 */
public class BindAuthChoiceActivity extends BaseIovActivity {

    private BindAuthChoiceFlowView mFlowView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is in place when the base activity's onCreate
        // runs.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        mFlowView = new BindAuthChoiceFlowView(this);
        getLifecycle().addObserver(mFlowView);
    }
}
