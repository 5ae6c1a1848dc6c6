/*
 * Hosts the login screen: onCreate creates a LoginFlowView for this activity and registers it on
 * the Lifecycle; the activity itself holds no other state.
 */
package com.ar.melvono.alfaromeo.account.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.account.view.impl.LoginFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

public class LoginActivity extends BaseIovActivity {

    private LoginFlowView mLoginFlowView = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come before super.onCreate so the base class already sees false when its setup
        // runs.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        mLoginFlowView = new LoginFlowView(this);
        getLifecycle().addObserver(mLoginFlowView);
    }
}
