/*
 * Tab fragment for buying data plans. It delegates its content to a lifecycle-observing flow view
 * and refreshes that view each time the tab becomes visible.
 */
package com.ar.melvono.alfaromeo.personal.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.BuyFlowFlowView;
import com.tencent.cloud.iov.flow.view.impl.BaseFlowFragment;

/**
 * Describe：购流量
 */
public class BuyFlowFragment extends BaseFlowFragment {

  private BuyFlowFlowView buyFlowFlowView;
  /**
   * Stores the last visibility hint passed in.
   */
  private boolean isVisibleToUser;//当前是否对用户可见

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    buyFlowFlowView = new BuyFlowFlowView(getActivity(), this);
    getLifecycle().addObserver(buyFlowFlowView);
  }

  /**
   * Pager-hosted fragments can receive this call before onCreate. At that point buyFlowFlowView is
   * still null, so the null check skips showView until the view exists.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
      this.isVisibleToUser = isVisibleToUser;
      if (isVisibleToUser && buyFlowFlowView != null) {
          buyFlowFlowView.showView();
      }
  }
}
