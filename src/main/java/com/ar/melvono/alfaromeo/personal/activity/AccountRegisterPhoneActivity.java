/*
 * Creates one flow view only after the base activity's onCreate and registers it as a lifecycle
 * observer, so it tracks this activity from then on.
 */
package com.ar.melvono.alfaromeo.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.AccountRegisterPhoneFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 注册手机号
 */
public class AccountRegisterPhoneActivity extends BaseIovActivity {

    private AccountRegisterPhoneFlowView mFlowView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate() so the value is in place during base setup.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        mFlowView = new AccountRegisterPhoneFlowView(this);
        getLifecycle().addObserver(mFlowView);
    }
}
