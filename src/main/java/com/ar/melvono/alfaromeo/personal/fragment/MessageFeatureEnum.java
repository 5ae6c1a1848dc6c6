/*
 * Maps the two message tabs, notifications and remote control, to their fragment classes.
 */
package com.ar.melvono.alfaromeo.personal.fragment;

import android.support.v4.app.Fragment;

/**
 * Declaration order fixes ordinal(): MessageNotifyFragment is 0 and MessageControlFragment is 1.
 */
public enum MessageFeatureEnum {
  /**
   * 通知消息
   */
  HOME(MessageNotifyFragment.class),
  /**
   * 远程控制消息
   */
  MAP(MessageControlFragment.class);

  /**
   * 功能页
   */
  public final Class<? extends Fragment> fragmentClass;

  /**
   * Each constant carries the fragment class for its tab.
   */
  MessageFeatureEnum(Class<? extends Fragment> fragmentClass) {
    this.fragmentClass = fragmentClass;
  }
}
