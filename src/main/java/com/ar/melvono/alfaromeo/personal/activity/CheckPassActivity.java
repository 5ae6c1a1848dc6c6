/*
 * Login password check screen; the CheckPassFlowView made in onCreate follows this activity's
 * lifecycle and handles everything shown.
 */
package com.ar.melvono.alfaromeo.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.CheckPassFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 校验登录密码
 */
public class CheckPassActivity extends BaseIovActivity {

    private CheckPassFlowView mFlowView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Placed before super.onCreate so the base setup reads false.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        mFlowView = new CheckPassFlowView(this);
        getLifecycle().addObserver(mFlowView);
    }
}
