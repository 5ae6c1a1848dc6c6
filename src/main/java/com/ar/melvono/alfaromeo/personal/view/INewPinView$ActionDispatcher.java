/*
 * Routes an action string to the matching INewPinView callback, passing params[0] cast to a raw
 * BaseResponse. Any other action returns false without touching v.
 */
package com.ar.melvono.alfaromeo.personal.view;

public final class INewPinView$ActionDispatcher {
    public static boolean dispatch(INewPinView v, String action, Object... params) {
        // Compared by reference, so action must be the constant itself, not an equal copy.
        if (INewPinView.ACTION_MODIFY_PIN_GET_NEW_CHALLENGE == action) {
            v.getNewChallenge((com.tencent.cloud.iov.kernel.model.BaseResponse) params[0]);
        } else if (INewPinView.ACTION_MODIFY_PIN_CHANGE_PIN == action) {
            v.changePin((com.tencent.cloud.iov.kernel.model.BaseResponse) params[0]);
        } else if (INewPinView.ACTION_RESET_PIN_RESET_PIN == action) {
            v.resetPin((com.tencent.cloud.iov.kernel.model.BaseResponse) params[0]);
        } else {
            return false;
        }
        return true;
    }
}
