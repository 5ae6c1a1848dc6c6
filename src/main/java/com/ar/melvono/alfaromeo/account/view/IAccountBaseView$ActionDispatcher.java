/*
 * Routes the "request_exception" action to onRequestException with params[0] cast to Throwable,
 * and returns false for any other action.
 */
package com.ar.melvono.alfaromeo.account.view;

public final class IAccountBaseView$ActionDispatcher {
    public static boolean dispatch(IAccountBaseView target, String action, Object... params) {
        if (action == "request_exception") {
            target.onRequestException((Throwable)params[0]);
        } else {
            return false;
        }
        return true;
    }
}
