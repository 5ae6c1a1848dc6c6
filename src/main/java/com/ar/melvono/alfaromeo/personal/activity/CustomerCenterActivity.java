/*
 * Customer service center screen: a CustomerCenterFlowView created in onCreate observes the
 * lifecycle and provides the content.
 */
package com.ar.melvono.alfaromeo.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.CustomerCenterFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 客服中心
 */
public class CustomerCenterActivity extends BaseIovActivity {

    private CustomerCenterFlowView mFlowView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        mFlowView = new CustomerCenterFlowView(this);
        // Registered during onCreate, the observer still receives ON_CREATE and every later event.
        getLifecycle().addObserver(mFlowView);
    }
}
