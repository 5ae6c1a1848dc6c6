/*
 * Maps each data-plan tab to its fragment class: balance, buy, and orders.
 */
package com.ar.melvono.alfaromeo.personal.fragment;

import android.support.v4.app.Fragment;

/**
 * Declaration order fixes ordinal() and values(): OwnFlowFragment is 0, BuyFlowFragment is 1, and
 * OrderFlowFragment is 2. Reordering the constants changes these.
 */
public enum FlowFeatureEnum {
  /**
   * 余额流量
   */
  HOME(OwnFlowFragment.class),
  /**
   * 购流量
   */
  MAP(BuyFlowFragment.class),
  /**
   * 订单流量
   */
  CAR_LIFE(OrderFlowFragment.class);

  /**
   * 功能页
   */
  public final Class<? extends Fragment> fragmentClass;

  /**
   * Each constant carries the fragment class for its tab.
   */
  FlowFeatureEnum(Class<? extends Fragment> fragmentClass) {
    this.fragmentClass = fragmentClass;
  }
}
