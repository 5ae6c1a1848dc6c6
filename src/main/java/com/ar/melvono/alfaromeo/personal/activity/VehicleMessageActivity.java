/*
 * Message center vehicle list screen, handled by a VehicleMessageFlowView that onCreate attaches
 * to the lifecycle.
 */
package com.ar.melvono.alfaromeo.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.VehicleMessageFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 消息中心: 车辆列表
 */
public class VehicleMessageActivity extends BaseIovActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the base onCreate already reads false.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new VehicleMessageFlowView(this));
    }
}
