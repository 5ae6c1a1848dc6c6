/*
 * Home screen activity that creates a HomeFlowView and adds it as a lifecycle observer, so the
 * view receives the activity's lifecycle events.
 */
package com.ar.melvono.alfaromeo.module.home;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;

import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 主页Activity
 */
public class HomeActivity extends BaseIovActivity {
    private HomeFlowView mHomeFlowView;

    /**
     * Only forwards to the superclass; the flow view is set up in the one-argument onCreate.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class runs its
        // onCreate.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        mHomeFlowView = new HomeFlowView(this);
        getLifecycle().addObserver(mHomeFlowView);
    }

}
