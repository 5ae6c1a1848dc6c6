/*
 * Balance tab for data plans. It creates a flow view and binds it to the fragment lifecycle.
 */
package com.ar.melvono.alfaromeo.personal.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.OwnFlowFlowView;
import com.tencent.cloud.iov.flow.view.impl.BaseFlowFragment;

/**
 * 余额流量
 */
public class OwnFlowFragment extends BaseFlowFragment {

  /**
   * getActivity() is available here because attachment precedes onCreate.
   */
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    OwnFlowFlowView ownFlowFlowView = new OwnFlowFlowView(getActivity(), this);
    // The view follows this fragment's lifecycle through the observer and is not stored in a
    // field.
    getLifecycle().addObserver(ownFlowFlowView);
  }
}
