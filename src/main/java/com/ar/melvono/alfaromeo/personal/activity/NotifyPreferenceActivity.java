/*
 * Notification preference screen; a NotifyPreferenceFlowView added to the lifecycle in onCreate
 * supplies all behavior.
 */
package com.ar.melvono.alfaromeo.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.NotifyPreferenceFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 通知偏好设置
 */
public class NotifyPreferenceActivity extends BaseIovActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        // The lifecycle registry is the only holder of this flow view.
        getLifecycle().addObserver(new NotifyPreferenceFlowView(this));
    }
}
