/*
 * Calls checkUpdate with params[0] as a raw BaseResponse when action is the ACTION_CHECK_UPDATE
 * constant itself, and otherwise returns false.
 */
package com.ar.melvono.alfaromeo.personal.view;

public final class IUpdateView$ActionDispatcher {
    public static boolean dispatch(IUpdateView v, String action, Object... params) {
        if (IUpdateView.ACTION_CHECK_UPDATE == action) {
            v.checkUpdate((com.tencent.cloud.iov.kernel.model.BaseResponse) params[0]);
        } else {
            return false;
        }
        return true;
    }
}
