/*
 * Dispatches the three password actions to setResetPassword, getNewPasswordChallenge and
 * setNewPassword, casting params[0] to a raw BaseResponse. That cast ignores the generic type, so
 * a BaseResponse holding another payload type passes it. Unmatched actions return false.
 */
package com.ar.melvono.alfaromeo.personal.view;

public final class IPasswordView$ActionDispatcher {
    public static boolean dispatch(IPasswordView v, String action, Object... params) {
        if (IPasswordView.ACTION_RESET_SET_RESET_PASSWORD == action) {
            v.setResetPassword((com.tencent.cloud.iov.kernel.model.BaseResponse) params[0]);
        } else if (IPasswordView.ACTION_MODIFY_GET_NEW_PASSWORD_CHALLENGE == action) {
            v.getNewPasswordChallenge((com.tencent.cloud.iov.kernel.model.BaseResponse) params[0]);
        } else if (IPasswordView.ACTION_MODIFY_SET_NEW_PASSWORD == action) {
            v.setNewPassword((com.tencent.cloud.iov.kernel.model.BaseResponse) params[0]);
        } else {
            return false;
        }
        return true;
    }
}
