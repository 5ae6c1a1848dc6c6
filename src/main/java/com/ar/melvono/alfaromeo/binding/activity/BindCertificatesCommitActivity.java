/*
 * Hosts BindCertificatesCommitFlowView; the activity only creates the flow view and ties it to its
 * lifecycle.
 */
package com.ar.melvono.alfaromeo.binding.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.binding.view.impl.BindCertificatesCommitFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 个人实名认证信息确认
 */
public class BindCertificatesCommitActivity extends BaseIovActivity {

    private BindCertificatesCommitFlowView mFlowView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is in place when the base activity's onCreate
        // runs.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        mFlowView = new BindCertificatesCommitFlowView(this);
        getLifecycle().addObserver(mFlowView);
    }
}
