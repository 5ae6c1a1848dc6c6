/*
 * Routes HAVE_READ to haveRead with a raw BaseResponse and GET_CALL_NUMBER to getCallNumber with a
 * CallNumberResponse payload, returning true on a match and false otherwise.
 */
package com.ar.melvono.alfaromeo.personal.view;

public final class IMessageDetailsView$ActionDispatcher {
    public static boolean dispatch(IMessageDetailsView v, String action, Object... params) {
        // params[0] must be present, or the cast line throws ArrayIndexOutOfBoundsException.
        if (IMessageDetailsView.HAVE_READ == action) {
            com.tencent.cloud.iov.kernel.model.BaseResponse p0 = (com.tencent.cloud.iov.kernel.model.BaseResponse) params[0];
            v.haveRead(p0);

            return true;
        } else if (IMessageDetailsView.GET_CALL_NUMBER == action) {
            com.tencent.cloud.iov.kernel.model.BaseResponse<com.ar.melvono.alfaromeo.personal.modle.message.CallNumberResponse> p0 = (com.tencent.cloud.iov.kernel.model.BaseResponse<com.ar.melvono.alfaromeo.personal.modle.message.CallNumberResponse>) params[0];
            v.getCallNumber(p0);

            return true;
        } else {
            return false;
        }
    }
}
