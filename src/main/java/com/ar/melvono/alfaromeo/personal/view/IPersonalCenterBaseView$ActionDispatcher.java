/*
 * Handles only ACTION_REQUEST_EXCEPTION, passing params[0] as a Throwable to onRequestException;
 * every other action returns false.
 */
package com.ar.melvono.alfaromeo.personal.view;

public final class IPersonalCenterBaseView$ActionDispatcher {
    public static boolean dispatch(IPersonalCenterBaseView v, String action, Object... params) {
        if (IPersonalCenterBaseView.ACTION_REQUEST_EXCEPTION == action) {
            v.onRequestException((java.lang.Throwable) params[0]);
        } else {
            return false;
        }
        return true;
    }
}
