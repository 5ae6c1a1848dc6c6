/*
 * Routes an action string to the matching IAuthEnterpriseView callback, passing the first argument
 * on as a raw BaseResponse. It returns false when no listed action matches, so the caller can try
 * another handler.
 */
package com.ar.melvono.alfaromeo.binding.view;

import com.tencent.cloud.iov.kernel.model.BaseResponse;

public final class IAuthEnterpriseView$ActionDispatcher {
  /**
   * The == test compares references, so action must be the same interned constant; an equal string
   * built at runtime falls through to false. A matched action with an empty args array throws
   * ArrayIndexOutOfBoundsException.
   */
  public static boolean dispatch(IAuthEnterpriseView impl, String action, Object... args) {
    if (action == "AUTH_ENTERPRISE_GET_ENTERPRISE_TYPE") {impl.getEnterpriseType((BaseResponse) args[0]); return true;}
    if (action == "AUTH_ENTERPRISE_GET_INDUSTRY_TYPE") {impl.getIndustryType((BaseResponse) args[0]); return true;}
    if (action == "AUTH_ENTERPRISE_UPLOAD_LICENSE") {impl.uploadLicense((BaseResponse) args[0]); return true;}
    if (action == "AUTH_ENTERPRISE_UPLOAD_AUTHORIZATION") {impl.uploadAuthorization((BaseResponse) args[0]); return true;}
    if (action == "AUTH_ENTERPRISE_SUBMIT_ENTERPRISE_INFO") {impl.submitEnterpriseInfo((BaseResponse) args[0]); return true;}
    if (action == "ACTION_AUTH_GET_ENTERPRISE_INFO") {impl.getEnterpriseInfo((BaseResponse) args[0]); return true;}
    return false;
  }
}
