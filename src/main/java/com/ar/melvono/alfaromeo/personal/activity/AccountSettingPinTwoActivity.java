/*
 * Creates one flow view after base setup and registers it with the lifecycle, so that view
 * receives this activity's state changes from then on.
 */
package com.ar.melvono.alfaromeo.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.AccountSettingPinTwoFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 确认新PIN码
 */
public class AccountSettingPinTwoActivity extends BaseIovActivity {

    private AccountSettingPinTwoFlowView mFlowView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set ahead of super.onCreate() so base setup already sees false.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        mFlowView = new AccountSettingPinTwoFlowView(this);
        getLifecycle().addObserver(mFlowView);
    }
}
