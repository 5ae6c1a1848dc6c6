/*
 * Handles only MODIFY_PERSONAL_INFO, passing params[0] as a raw BaseResponse to
 * modifyPersonalInfoResponse and returning true; any other key returns false.
 */
package com.ar.melvono.alfaromeo.personal.view;

public final class IModifyPersonalInfoView$ActionDispatcher {
    public static boolean dispatch(IModifyPersonalInfoView v, String action, Object... params) {
        if (IModifyPersonalInfoView.MODIFY_PERSONAL_INFO == action) {
            com.tencent.cloud.iov.kernel.model.BaseResponse p0 = (com.tencent.cloud.iov.kernel.model.BaseResponse) params[0];
            v.modifyPersonalInfoResponse(p0);

            return true;
        } else {
            return false;
        }
    }
}
