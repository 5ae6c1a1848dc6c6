/*
 * Routes the car-list, default-car change and PIN-existence actions to ICarListView callbacks with
 * args[0] cast to BaseResponse, returning false for any other action.
 */
package com.ar.melvono.alfaromeo.binding.view;

import com.tencent.cloud.iov.kernel.model.BaseResponse;

public final class ICarListView$ActionDispatcher {
  public static boolean dispatch(ICarListView impl, String action, Object... args) {
    if (action == "CAR_GET_CAR_LIST") {impl.getCarList((BaseResponse) args[0]); return true;}
    if (action == "CAR_CHANGE_DEFAULT_CAR") {impl.changeDefaultCar((BaseResponse) args[0]); return true;}
    if (action == "IS_PIN_EXIST") {impl.IsPinExist((BaseResponse) args[0]); return true;}
    return false;
  }
}
