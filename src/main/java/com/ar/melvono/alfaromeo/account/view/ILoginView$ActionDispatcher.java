/*
 * Maps each of three login action names to the matching ILoginView callback, casting params[0] to
 * BaseResponse. Returns true when an action was handled and false otherwise.
 */
package com.ar.melvono.alfaromeo.account.view;

import com.tencent.cloud.iov.kernel.model.BaseResponse;

public final class ILoginView$ActionDispatcher {
    public static boolean dispatch(ILoginView target, String action, Object... params) {
        if (action == "login_challenge") {
            target.challenge((BaseResponse)params[0]);
        } else if (action == "login") {
            target.login((BaseResponse)params[0]);
        } else if (action == "CHECK_LOGIN_STATUS") {
            target.checkLoginStatus((BaseResponse)params[0]);
        } else {
            return false;
        }
        return true;
    }
}
