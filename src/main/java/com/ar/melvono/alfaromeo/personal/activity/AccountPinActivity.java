/*
 * Builds its screen by creating one flow view after base setup and registering it with the
 * lifecycle, which then drives the view's state.
 */
package com.ar.melvono.alfaromeo.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.AccountPinFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 修改PIN码：校验旧PIN码
 */
public class AccountPinActivity extends BaseIovActivity {

    private AccountPinFlowView mFlowView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must precede super.onCreate() so the base class's onCreate already sees false.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        mFlowView = new AccountPinFlowView(this);
        getLifecycle().addObserver(mFlowView);
    }
}
