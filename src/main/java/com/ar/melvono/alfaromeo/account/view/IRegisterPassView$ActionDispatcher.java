/*
 * Forwards the "set_password" action to onSetPasswordResult with params[0] cast to BaseResponse;
 * any other action returns false as unhandled.
 */
package com.ar.melvono.alfaromeo.account.view;

import com.tencent.cloud.iov.kernel.model.BaseResponse;

public final class IRegisterPassView$ActionDispatcher {
    public static boolean dispatch(IRegisterPassView target, String action, Object... params) {
        if (action == "set_password") {
            target.onSetPasswordResult((BaseResponse)params[0]);
        } else {
            return false;
        }
        return true;
    }
}
