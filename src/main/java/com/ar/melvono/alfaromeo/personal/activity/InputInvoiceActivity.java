/*
 * Invoice entry screen, driven by an InputInvoiceFlowView that onCreate attaches to this
 * activity's lifecycle.
 */
package com.ar.melvono.alfaromeo.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.InputInvoiceFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 开具电子发票
 */
public class InputInvoiceActivity extends BaseIovActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        // Added during onCreate, the observer still gets ON_CREATE and later events.
        getLifecycle().addObserver(new InputInvoiceFlowView(this));
    }
}
