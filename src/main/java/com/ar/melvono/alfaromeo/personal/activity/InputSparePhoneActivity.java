/*
 * Screen for setting or changing the spare phone number, run by an InputSparePhoneFlowView
 * registered as a lifecycle observer in onCreate.
 */
package com.ar.melvono.alfaromeo.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.InputSparePhoneFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 设置 / 修改备用手机号
 */
public class InputSparePhoneActivity extends BaseIovActivity {

    private InputSparePhoneFlowView mFlowView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the base class setup reads false.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        mFlowView = new InputSparePhoneFlowView(this);
        getLifecycle().addObserver(mFlowView);
    }
}
