/*
 * Hosts PinSettingTwoFlowView; the activity only creates the flow view and ties it to its
 * lifecycle.
 */
package com.ar.melvono.alfaromeo.binding.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.binding.view.impl.PinSettingTwoFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * PIN码再次设置
 */
public class PinSettingTwoActivity extends BaseIovActivity {

    private PinSettingTwoFlowView mFlowView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is in place when the base activity's onCreate
        // runs.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        mFlowView = new PinSettingTwoFlowView(this);
        getLifecycle().addObserver(mFlowView);
    }
}
