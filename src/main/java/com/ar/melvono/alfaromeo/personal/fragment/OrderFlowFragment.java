/*
 * Order-history tab for data plans. It builds an order flow view and attaches it to the fragment
 * lifecycle.
 */
package com.ar.melvono.alfaromeo.personal.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.OwnOrderFlowView;
import com.tencent.cloud.iov.flow.view.impl.BaseFlowFragment;

/**
 * Describe：订单流量
 */
public class OrderFlowFragment extends BaseFlowFragment {

    /**
     * Set in onCreate and null before that.
     */
    private OwnOrderFlowView ownOrderFlowView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, when the fragment is attached, so getActivity() supplies the
        // host activity.
        ownOrderFlowView = new OwnOrderFlowView(getActivity(), this);
        // Adding the view as an observer delivers this fragment's lifecycle events to it.
        getLifecycle().addObserver(ownOrderFlowView);
    }
}
