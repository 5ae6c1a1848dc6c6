/*
 * Nickname change screen, handled by a ModifyNickFlowView that onCreate creates and registers on
 * the lifecycle.
 */
package com.ar.melvono.alfaromeo.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.ModifyNickFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 修改昵称
 */
public class ModifyNickActivity extends BaseIovActivity {

    private ModifyNickFlowView mFlowView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Precedes super.onCreate so the base setup reads the flag as false.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        mFlowView = new ModifyNickFlowView(this);
        getLifecycle().addObserver(mFlowView);
    }
}
