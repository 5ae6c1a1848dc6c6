/*
 * Emergency contact screen, delegated to an EmergencyContactFlowView that onCreate creates and
 * attaches as a lifecycle observer.
 */
package com.ar.melvono.alfaromeo.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.EmergencyContactFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 紧急联系人
 */
public class EmergencyContactActivity extends BaseIovActivity {

    private EmergencyContactFlowView mFlowView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the base class setup sees the value as false.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        mFlowView = new EmergencyContactFlowView(this);
        getLifecycle().addObserver(mFlowView);
    }
}
