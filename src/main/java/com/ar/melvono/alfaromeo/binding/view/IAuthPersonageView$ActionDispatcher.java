/*
 * Sends the three personal-authentication actions to their IAuthPersonageView callbacks with
 * args[0] cast to BaseResponse. Any other action yields false and calls nothing.
 */
package com.ar.melvono.alfaromeo.binding.view;

import com.tencent.cloud.iov.kernel.model.BaseResponse;

public final class IAuthPersonageView$ActionDispatcher {
  /**
   * A first argument that is not a BaseResponse throws ClassCastException before the callback
   * runs.
   */
  public static boolean dispatch(IAuthPersonageView impl, String action, Object... args) {
    if (action == "AUTH_PERSONAGE_UPLOAD_ID_CARD") {impl.uploadIDCard((BaseResponse) args[0]); return true;}
    if (action == "AUTH_PERSONAGE_SUBMIT_INFO") {impl.submitAuthPersonageInfo((BaseResponse) args[0]); return true;}
    if (action == "ACTION_AUTH_GET_PERSONAGE_INFO") {impl.getPersonageInfo((BaseResponse) args[0]); return true;}
    return false;
  }
}
