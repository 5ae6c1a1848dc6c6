/*
 * Electronic invoice detail screen, handled by a FlowInvoiceFlowView that onCreate registers on
 * this activity's lifecycle.
 */
package com.ar.melvono.alfaromeo.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.FlowInvoiceFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 电子发票详情
 */
public class FlowInvoiceActivity extends BaseIovActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the base class already sees false.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new FlowInvoiceFlowView(this));
    }
}
