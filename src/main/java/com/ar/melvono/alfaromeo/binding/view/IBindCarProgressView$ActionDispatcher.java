/*
 * Forwards the single bind-progress action to IBindCarProgressView with args[0] cast to
 * BaseResponse, returning false for any other action.
 */
package com.ar.melvono.alfaromeo.binding.view;

import com.tencent.cloud.iov.kernel.model.BaseResponse;

public final class IBindCarProgressView$ActionDispatcher {
  public static boolean dispatch(IBindCarProgressView impl, String action, Object... args) {
    if (action == "BIND_GET_BIND_CAR_PROGRESS") {impl.getBindCarProgress((BaseResponse) args[0]); return true;}
    return false;
  }
}
