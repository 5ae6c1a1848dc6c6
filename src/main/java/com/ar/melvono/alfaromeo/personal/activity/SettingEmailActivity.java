/*
 * Screen for setting or changing the email address; onCreate creates a SettingEmailFlowView and
 * adds it as a lifecycle observer.
 */
package com.ar.melvono.alfaromeo.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.SettingEmailFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 设置 / 修改邮箱
 */
public class SettingEmailActivity extends BaseIovActivity {

    private SettingEmailFlowView mFlowView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned ahead of super.onCreate, so the base class setup sees false.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        mFlowView = new SettingEmailFlowView(this);
        getLifecycle().addObserver(mFlowView);
    }
}
