/*
 * Creates one flow view after the base activity is set up and adds it as a lifecycle observer, so
 * the view follows this activity's state.
 */
package com.ar.melvono.alfaromeo.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.AccountEmailFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 邮箱
 */
public class AccountEmailActivity extends BaseIovActivity {

    private AccountEmailFlowView mFlowView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate() so the base setup already sees false.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        mFlowView = new AccountEmailFlowView(this);
        getLifecycle().addObserver(mFlowView);
    }
}
