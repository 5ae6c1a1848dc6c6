/*
 * New registered phone number screen; an InputNewPhoneFlowView built in onCreate observes the
 * lifecycle and runs the input.
 */
package com.ar.melvono.alfaromeo.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.InputNewPhoneFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 输入新的注册手机号
 */
public class InputNewPhoneActivity extends BaseIovActivity {

    private InputNewPhoneFlowView mFlowView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set ahead of super.onCreate so the base onCreate sees it as false.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        mFlowView = new InputNewPhoneFlowView(this);
        getLifecycle().addObserver(mFlowView);
    }
}
