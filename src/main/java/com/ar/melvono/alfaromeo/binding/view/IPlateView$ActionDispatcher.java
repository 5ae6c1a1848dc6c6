/*
 * Forwards CAR_GET_PLATE_LIST to IPlateView.getPlateList with args[0] as a raw BaseResponse; any
 * other action returns false.
 */
package com.ar.melvono.alfaromeo.binding.view;

import com.tencent.cloud.iov.kernel.model.BaseResponse;

public final class IPlateView$ActionDispatcher {
  public static boolean dispatch(IPlateView impl, String action, Object... args) {
    if (action == "CAR_GET_PLATE_LIST") {impl.getPlateList((BaseResponse) args[0]); return true;}
    return false;
  }
}
