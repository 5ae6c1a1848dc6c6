/*
 * Hosts the registration agreement screen by creating a RegisterProtocolFlowView in onCreate and
 * registering it on the activity's Lifecycle.
 */
package com.ar.melvono.alfaromeo.account.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.account.view.impl.RegisterProtocolFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

public class RegisterProtocolActivity extends BaseIovActivity {
    private RegisterProtocolFlowView mFlowView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Unlike the other account screens, fitsSystemWindows is not changed here, so the base
        // class's value applies.
        super.onCreate(savedInstanceState);
        mFlowView = new RegisterProtocolFlowView(this);
        getLifecycle().addObserver(mFlowView);
    }
}
