/*
 * Hands the first argument of request_exception, cast to Throwable, to onRequestException; other
 * actions return false.
 */
package com.ar.melvono.alfaromeo.binding.view;

public final class IBindingBaseView$ActionDispatcher {
  public static boolean dispatch(IBindingBaseView impl, String action, Object... args) {
    if (action == "request_exception") {impl.onRequestException((Throwable) args[0]); return true;}
    return false;
  }
}
