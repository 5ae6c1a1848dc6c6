/*
 * Feedback screen: onCreate adds a new FeedbackFlowView as a lifecycle observer and keeps no other
 * reference to it.
 */
package com.ar.melvono.alfaromeo.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.FeedbackFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseIovActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned ahead of super.onCreate so the base onCreate reads false.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new FeedbackFlowView(this));
    }
}
