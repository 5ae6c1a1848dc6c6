/*
 * Routes the PIN challenge and set-PIN actions to IPinView callbacks with args[0] cast to
 * BaseResponse, returning false for anything else.
 */
package com.ar.melvono.alfaromeo.binding.view;

import com.tencent.cloud.iov.kernel.model.BaseResponse;

public final class IPinView$ActionDispatcher {
  public static boolean dispatch(IPinView impl, String action, Object... args) {
    if (action == "PIN_GET_CHALLENGE") {impl.getChallenge((BaseResponse) args[0]); return true;}
    if (action == "PIN_SET_PIN") {impl.setPin((BaseResponse) args[0]); return true;}
    return false;
  }
}
