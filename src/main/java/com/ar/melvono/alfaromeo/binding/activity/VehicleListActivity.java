/*
 * Hosts VehicleListFlowView; the activity only creates the flow view and ties it to its lifecycle.
 */
package com.ar.melvono.alfaromeo.binding.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.binding.view.impl.VehicleListFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 车辆列表
 */
public class VehicleListActivity extends BaseIovActivity {

    private VehicleListFlowView mFlowView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is in place when the base activity's onCreate
        // runs.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        mFlowView = new VehicleListFlowView(this);
        getLifecycle().addObserver(mFlowView);
    }
}
