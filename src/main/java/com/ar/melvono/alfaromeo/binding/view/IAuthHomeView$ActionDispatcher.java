/*
 * Maps three action strings to IAuthHomeView callbacks, casting args[0] to a raw BaseResponse, and
 * returns false for anything else.
 */
package com.ar.melvono.alfaromeo.binding.view;

import com.tencent.cloud.iov.kernel.model.BaseResponse;

public final class IAuthHomeView$ActionDispatcher {
  /**
   * An equal string created at runtime fails the == test.
   */
  public static boolean dispatch(IAuthHomeView impl, String action, Object... args) {
    if (action == "CAR_GET_CAR_LIST") {impl.getCarList((BaseResponse) args[0]); return true;}
    if (action == "CAR_UNBIND_CAR") {impl.unbindCar((BaseResponse) args[0]); return true;}
    if (action == "GET_AUTH_TYPE") {impl.getAuthType((BaseResponse) args[0]); return true;}
    return false;
  }
}
