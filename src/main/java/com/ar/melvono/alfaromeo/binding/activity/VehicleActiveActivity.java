/*
 * Hosts VehicleActiveFlowView, ties it to the activity lifecycle and lets it act on Back before
 * the default handling.
 */
package com.ar.melvono.alfaromeo.binding.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.binding.view.impl.VehicleActiveFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 车辆关联激活
 */
public class VehicleActiveActivity extends BaseIovActivity {

    private VehicleActiveFlowView mFlowView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is in place when the base activity's onCreate
        // runs.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        mFlowView = new VehicleActiveFlowView(this);
        getLifecycle().addObserver(mFlowView);
    }

    @Override
    public void onBackPressed() {
        // The view acts first; the super call then runs the default Back handling.
        mFlowView.onClickBack();
        super.onBackPressed();
    }
}
