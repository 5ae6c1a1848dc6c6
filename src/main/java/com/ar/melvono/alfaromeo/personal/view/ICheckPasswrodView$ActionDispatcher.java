/*
 * Maps five action keys onto ICheckPasswrodView callbacks, casting params[0] to the response type
 * each callback takes. A match returns true, and an unknown action returns false without reading
 * params.
 */
package com.ar.melvono.alfaromeo.personal.view;

public final class ICheckPasswrodView$ActionDispatcher {
    public static boolean dispatch(ICheckPasswrodView v, String action, Object... params) {
        // Action keys are compared with ==, so the caller must pass the very String constants from
        // the interface; an equal string built elsewhere falls through to false.
        if (ICheckPasswrodView.GET_CHALLENGE == action) {
            // params[0] must exist and be a BaseResponse, or this throws
            // ArrayIndexOutOfBoundsException or ClassCastException. The type argument itself is
            // not checked at run time.
            com.tencent.cloud.iov.kernel.model.BaseResponse<com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse> p0 = (com.tencent.cloud.iov.kernel.model.BaseResponse<com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse>) params[0];
            v.getChallenge(p0);

            return true;
        } else if (ICheckPasswrodView.AUTHENTICATE == action) {
            com.tencent.cloud.iov.kernel.model.BaseResponse<com.ar.melvono.alfaromeo.account.modle.login.LoginResponse> p0 = (com.tencent.cloud.iov.kernel.model.BaseResponse<com.ar.melvono.alfaromeo.account.modle.login.LoginResponse>) params[0];
            v.authenticate(p0);

            return true;
        } else if (ICheckPasswrodView.DELECT_SPARE_PHONE == action) {
            com.tencent.cloud.iov.kernel.model.BaseResponse p0 = (com.tencent.cloud.iov.kernel.model.BaseResponse) params[0];
            v.delectSparePhoneResponse(p0);

            return true;
        } else if (ICheckPasswrodView.MODIFY_GET_CHALLENGE == action) {
            com.tencent.cloud.iov.kernel.model.BaseResponse<com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse> p0 = (com.tencent.cloud.iov.kernel.model.BaseResponse<com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse>) params[0];
            v.getModifyChallenge(p0);

            return true;
        } else if (ICheckPasswrodView.MODIFY_AUTHENTICATE == action) {
            com.tencent.cloud.iov.kernel.model.BaseResponse<com.ar.melvono.alfaromeo.account.modle.login.LoginResponse> p0 = (com.tencent.cloud.iov.kernel.model.BaseResponse<com.ar.melvono.alfaromeo.account.modle.login.LoginResponse>) params[0];
            v.modifyAuthenticate(p0);

            return true;
        } else {
            return false;
        }
    }
}
