/*
 * Notification message tab. It creates a flow view and ties it to the fragment's lifecycle.
 */
package com.ar.melvono.alfaromeo.personal.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.MessageNotifyFlowView;
import com.tencent.cloud.iov.flow.view.impl.BaseFlowFragment;

/**
 * Describe：消息-通知消息
 */
public class MessageNotifyFragment extends BaseFlowFragment {

    /**
     * The fragment is attached before onCreate, so getActivity() is non-null when the view is
     * built.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageNotifyFlowView messageNotifyFlowView = new MessageNotifyFlowView(getActivity(), this);
        // The observer receives this fragment's lifecycle events from here on, and it is not kept
        // in a field.
        getLifecycle().addObserver(messageNotifyFlowView);
    }
}
