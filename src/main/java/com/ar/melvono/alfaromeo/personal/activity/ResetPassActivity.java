/*
 * Password change or reset screen, run by a ResetPassFlowView registered on the lifecycle during
 * onCreate.
 */
package com.ar.melvono.alfaromeo.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.ResetPassFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 修改 / 忘记密码
 */
public class ResetPassActivity extends BaseIovActivity {

    private ResetPassFlowView mFlowView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the base onCreate reads it as false.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        mFlowView = new ResetPassFlowView(this);
        getLifecycle().addObserver(mFlowView);
    }
}
