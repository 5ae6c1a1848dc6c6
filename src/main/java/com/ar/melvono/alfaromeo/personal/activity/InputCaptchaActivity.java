/*
 * Verification code entry screen: onCreate creates an InputCaptchaFlowView and adds it as a
 * lifecycle observer to run the screen.
 */
package com.ar.melvono.alfaromeo.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.InputCaptchaFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 输入验证码
 */
public class InputCaptchaActivity extends BaseIovActivity {

    private InputCaptchaFlowView mFlowView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Placed before super.onCreate so the base setup reads false.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        mFlowView = new InputCaptchaFlowView(this);
        getLifecycle().addObserver(mFlowView);
    }
}
