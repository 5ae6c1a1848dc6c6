/*
 * Order detail screen, driven entirely by an OwnOrderDetailFlowView attached to this activity's
 * lifecycle in onCreate.
 */
package com.ar.melvono.alfaromeo.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.OwnOrderDetailFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 订单详情
 */
public class OwnOrderDetailActivity extends BaseIovActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the base onCreate already sees false.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new OwnOrderDetailFlowView(this));
    }
}
