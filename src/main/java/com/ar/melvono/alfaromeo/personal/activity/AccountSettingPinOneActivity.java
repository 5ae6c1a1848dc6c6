/*
 * Creates one flow view once the base activity is set up and adds it to the lifecycle, leaving all
 * screen behaviour to that view.
 */
package com.ar.melvono.alfaromeo.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.AccountSettingPinOneFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 设置新PIN码
 */
public class AccountSettingPinOneActivity extends BaseIovActivity {

    private AccountSettingPinOneFlowView mFlowView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set ahead of super.onCreate() so the base class's onCreate already sees false.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        mFlowView = new AccountSettingPinOneFlowView(this);
        getLifecycle().addObserver(mFlowView);
    }
}
