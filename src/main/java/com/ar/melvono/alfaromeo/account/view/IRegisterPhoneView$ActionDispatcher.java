/*
 * Dispatches three verification-code action names to the corresponding IRegisterPhoneView
 * callbacks, casting params[0] to BaseResponse for each. Returns true once a callback runs, and
 * false when the action matches none of them.
 */
package com.ar.melvono.alfaromeo.account.view;

import com.tencent.cloud.iov.kernel.model.BaseResponse;

public final class IRegisterPhoneView$ActionDispatcher {
    public static boolean dispatch(IRegisterPhoneView target, String action, Object... params) {
        if (action == "send_verification_code") {
            target.onSendVerificationCodeResult((BaseResponse)params[0]);
        } else if (action == "again_send_verification_code") {
            target.onAgainSendVerificationCodeResult((BaseResponse)params[0]);
        } else if (action == "submit_verification_code") {
            target.onSubmitVerificationCodeResult((BaseResponse)params[0]);
        } else {
            return false;
        }
        return true;
    }
}
