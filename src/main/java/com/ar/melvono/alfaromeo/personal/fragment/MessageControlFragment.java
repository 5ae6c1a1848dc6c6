/*
 * Remote-control message tab. It creates a flow view and hands it the fragment's lifecycle.
 */
package com.ar.melvono.alfaromeo.personal.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.MessageControlFlowView;
import com.tencent.cloud.iov.flow.view.impl.BaseFlowFragment;

/**
 * Describe：消息-远程控制
 */
public class MessageControlFragment extends BaseFlowFragment {

  /**
   * super.onCreate runs first. The fragment is already attached at this point, so getActivity()
   * returns the host activity passed to the view.
   */
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    MessageControlFlowView messageControlFlowView =
        new MessageControlFlowView(getActivity(), this);
    // Registering as an observer lets the view follow this fragment's lifecycle events. The view
    // is not stored in a field here.
    getLifecycle().addObserver(messageControlFlowView);
  }
}
