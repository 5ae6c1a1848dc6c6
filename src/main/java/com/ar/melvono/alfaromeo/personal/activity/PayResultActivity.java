/*
 * Payment result screen: onCreate registers a new PayResultFlowView on the lifecycle, which then
 * builds and runs the page.
 */
package com.ar.melvono.alfaromeo.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.PayResultFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 订单支付结果
 */
public class PayResultActivity extends BaseIovActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set ahead of super.onCreate so the base class reads false.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new PayResultFlowView(this));
    }
}
