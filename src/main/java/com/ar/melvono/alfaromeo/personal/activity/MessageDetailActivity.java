/*
 * Message detail screen: onCreate adds a MessageDetailFlowView to the lifecycle and leaves the
 * content to it.
 */
package com.ar.melvono.alfaromeo.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.MessageDetailFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BaseIovActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the base class sees false.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new MessageDetailFlowView(this));
    }
}
