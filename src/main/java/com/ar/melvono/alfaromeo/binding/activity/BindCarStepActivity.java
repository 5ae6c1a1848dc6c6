/*
 * Hosts BindCarStepFlowView, ties it to the activity lifecycle and hands it any intent the running
 * activity receives again.
 */
package com.ar.melvono.alfaromeo.binding.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.binding.view.impl.BindCarStepFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 绑定车辆步骤
 */
public class BindCarStepActivity extends BaseIovActivity {

    private BindCarStepFlowView mFlowView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is in place when the base activity's onCreate
        // runs.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        mFlowView = new BindCarStepFlowView(this);
        getLifecycle().addObserver(mFlowView);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent goes straight to the view, because Activity.onNewIntent does not change
        // what getIntent returns.
        mFlowView.onNewIntent(intent);
    }
}
