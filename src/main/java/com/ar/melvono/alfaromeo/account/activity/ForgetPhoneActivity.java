/*
 * Hosts phone-based password recovery: onCreate wraps this activity in a ForgetPhoneFlowView and
 * adds it to the activity's Lifecycle, which then sends it the lifecycle events.
 */
package com.ar.melvono.alfaromeo.account.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.account.view.impl.ForgetPhoneFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 使用手机号找回密码页
 */
public class ForgetPhoneActivity extends BaseIovActivity {

    private ForgetPhoneFlowView mPhoneFlowView = null;

    /**
     * Only forwards to super; Android calls this form only for persistable activities, so setup
     * lives in the one-argument onCreate.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        mPhoneFlowView = new ForgetPhoneFlowView(this);
        getLifecycle().addObserver(mPhoneFlowView);
    }
}
