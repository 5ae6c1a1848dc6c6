/*
 * ID number check screen, run entirely by a CheckIndentityFlowView that onCreate creates and adds
 * to this activity's lifecycle.
 */
package com.ar.melvono.alfaromeo.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.CheckIndentityFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 校验身份证号
 */
public class CheckIndentityActivity extends BaseIovActivity {

    private CheckIndentityFlowView mFlowView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Cleared ahead of super.onCreate so the base onCreate reads false.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        mFlowView = new CheckIndentityFlowView(this);
        getLifecycle().addObserver(mFlowView);
    }
}
