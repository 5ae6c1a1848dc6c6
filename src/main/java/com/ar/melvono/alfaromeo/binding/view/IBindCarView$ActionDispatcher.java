/*
 * Routes the four car-binding actions (VIN recognition, store lookup, car info and bind) to
 * IBindCarView callbacks with args[0] as a raw BaseResponse. Unmatched actions return false.
 */
package com.ar.melvono.alfaromeo.binding.view;

import com.tencent.cloud.iov.kernel.model.BaseResponse;

public final class IBindCarView$ActionDispatcher {
  /**
   * Checks run from top to bottom and stop at the first match.
   */
  public static boolean dispatch(IBindCarView impl, String action, Object... args) {
    if (action == "BIND_CAR_RECOGNITION_VIN") {impl.recognitionVin((BaseResponse) args[0]); return true;}
    if (action == "BIND_CAR_GET_STORE") {impl.getStore((BaseResponse) args[0]); return true;}
    if (action == "BIND_CAR_GET_CAR_INFO") {impl.getCarInfo((BaseResponse) args[0]); return true;}
    if (action == "BIND_CAR_BIND_CAR") {impl.bindCar((BaseResponse) args[0]); return true;}
    return false;
  }
}
