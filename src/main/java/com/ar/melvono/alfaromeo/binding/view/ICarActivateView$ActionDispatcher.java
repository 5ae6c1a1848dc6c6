/*
 * Routes the activation-result, activation and vehicle-certification actions to ICarActivateView
 * callbacks with args[0] cast to BaseResponse. It returns false when none match.
 */
package com.ar.melvono.alfaromeo.binding.view;

import com.tencent.cloud.iov.kernel.model.BaseResponse;

public final class ICarActivateView$ActionDispatcher {
  /**
   * A matched action with an empty args array throws ArrayIndexOutOfBoundsException.
   */
  public static boolean dispatch(ICarActivateView impl, String action, Object... args) {
    if (action == "GET_CAR_ACTIVATE_RESULT") {impl.getActivateCarResult((BaseResponse) args[0]); return true;}
    if (action == "CAR_ACTIVATE") {impl.activateCar((BaseResponse) args[0]); return true;}
    if (action == "VEHICLE_CERTIFICATION") {impl.vehicleCertification((BaseResponse) args[0]); return true;}
    return false;
  }
}
