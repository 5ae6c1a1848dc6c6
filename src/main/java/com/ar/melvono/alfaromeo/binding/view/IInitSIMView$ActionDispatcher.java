/*
 * Routes AUTH_INIT_SIM and AUTH_GET_CALL to IInitSIMView callbacks with args[0] cast to
 * BaseResponse; other actions return false.
 */
package com.ar.melvono.alfaromeo.binding.view;

import com.tencent.cloud.iov.kernel.model.BaseResponse;

public final class IInitSIMView$ActionDispatcher {
  public static boolean dispatch(IInitSIMView impl, String action, Object... args) {
    if (action == "AUTH_INIT_SIM") {impl.initSIM((BaseResponse) args[0]); return true;}
    if (action == "AUTH_GET_CALL") {impl.getCall((BaseResponse) args[0]); return true;}
    return false;
  }
}
