/*
 * Hosts BindCarAuthFlowView, ties it to the activity lifecycle and passes on the results of
 * activities it started.
 */
package com.ar.melvono.alfaromeo.binding.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.binding.view.impl.BindCarAuthFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 车辆所属认证
 */
public class BindCarAuthActivity extends BaseIovActivity {

    private BindCarAuthFlowView mFlowView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is in place when the base activity's onCreate
        // runs.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        mFlowView = new BindCarAuthFlowView(this);
        getLifecycle().addObserver(mFlowView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flow view cannot get results by itself, so each result is handed to it after the
        // base handling.
        mFlowView.onActivityResult(requestCode, resultCode, data);
    }
}
