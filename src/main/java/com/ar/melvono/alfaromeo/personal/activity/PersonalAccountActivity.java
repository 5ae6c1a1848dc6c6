/*
 * Account and security screen, delegated to a PersonalAccountFlowView that onCreate creates and
 * adds as a lifecycle observer.
 */
package com.ar.melvono.alfaromeo.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.PersonalAccountFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 账号与安全
 */
public class PersonalAccountActivity extends BaseIovActivity {

    private PersonalAccountFlowView mFlowView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Cleared before super.onCreate, so the base setup already sees false.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        mFlowView = new PersonalAccountFlowView(this);
        getLifecycle().addObserver(mFlowView);
    }
}
