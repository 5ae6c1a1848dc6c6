/*
 * Routes the car-detail, unbind, info-change and auth-type actions to ICarDetailView callbacks,
 * casting args[0] to BaseResponse. Unmatched actions return false.
 */
package com.ar.melvono.alfaromeo.binding.view;

import com.tencent.cloud.iov.kernel.model.BaseResponse;

public final class ICarDetailView$ActionDispatcher {
  /**
   * CAR_UNBIND_CAR and GET_AUTH_TYPE are also matched by IAuthHomeView$ActionDispatcher, so the
   * dispatcher the caller invokes decides which view receives them.
   */
  public static boolean dispatch(ICarDetailView impl, String action, Object... args) {
    if (action == "CAR_GET_CAR_DETAIL") {impl.getCarDetail((BaseResponse) args[0]); return true;}
    if (action == "CAR_UNBIND_CAR") {impl.unbindCar((BaseResponse) args[0]); return true;}
    if (action == "CAR_CHANGE_CAR_INFO") {impl.changeCarInfo((BaseResponse) args[0]); return true;}
    if (action == "GET_AUTH_TYPE") {impl.getAuthType((BaseResponse) args[0]); return true;}
    return false;
  }
}
