/*
 * Maps the two old-PIN constants, matched by reference, to getOldChallenge and authenticate with
 * params[0] as a raw BaseResponse. Any other action returns false.
 */
package com.ar.melvono.alfaromeo.personal.view;

public final class IOldPinView$ActionDispatcher {
    public static boolean dispatch(IOldPinView v, String action, Object... params) {
        if (IOldPinView.ACTION_MODIFY_PIN_GET_OLD_CHALLENGE == action) {
            v.getOldChallenge((com.tencent.cloud.iov.kernel.model.BaseResponse) params[0]);
        } else if (IOldPinView.ACTION_MODIFY_PIN_AUTHENTICATE == action) {
            v.authenticate((com.tencent.cloud.iov.kernel.model.BaseResponse) params[0]);
        } else {
            return false;
        }
        return true;
    }
}
