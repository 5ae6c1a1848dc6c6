/*
 * Spare phone number screen: onCreate builds an AccountSparePhoneFlowView and registers it as a
 * lifecycle observer, which then drives the screen.
 */
package com.ar.melvono.alfaromeo.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.AccountSparePhoneFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 备用手机号
 */
public class AccountSparePhoneActivity extends BaseIovActivity {

    private AccountSparePhoneFlowView mFlowView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the base class setup already sees false.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        mFlowView = new AccountSparePhoneFlowView(this);
        getLifecycle().addObserver(mFlowView);
    }
}
