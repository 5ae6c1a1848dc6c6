/*
 * Translates nine verification-code action constants into calls on IVerificationCodeView, three
 * per flow (send, send again and submit) for the plain flow, the reset flow and the reset-PIN
 * flow. Each branch casts params[0] to a raw BaseResponse, so the generic payload type goes
 * unchecked, and the method returns true once any branch has run.
 */
package com.ar.melvono.alfaromeo.personal.view;

public final class IVerificationCodeView$ActionDispatcher {
    /**
     * Branches test identity with ==, so action must be the exact constant object; an equal string
     * built at runtime falls through to the final else. A matched action also needs at least one
     * element in params, or indexing throws.
     */
    public static boolean dispatch(IVerificationCodeView v, String action, Object... params) {
        if (IVerificationCodeView.ACTION_SEND_VERIFICATION_CODE == action) {
            v.sendVerificationCode((com.tencent.cloud.iov.kernel.model.BaseResponse) params[0]);
        } else if (IVerificationCodeView.ACTION_AGAIN_SEND_VERIFICATION_CODE == action) {
            v.againSendVerificationCode((com.tencent.cloud.iov.kernel.model.BaseResponse) params[0]);
        } else if (IVerificationCodeView.ACTION_SUBMIT_VERIFICATION_CODE == action) {
            v.submitVerificationCode((com.tencent.cloud.iov.kernel.model.BaseResponse) params[0]);
        } else if (IVerificationCodeView.ACTION_RESET_SEND_VERIFICATION_CODE == action) {
            v.resetSendVerificationCode((com.tencent.cloud.iov.kernel.model.BaseResponse) params[0]);
        } else if (IVerificationCodeView.ACTION_RESET_AGAIN_SEND_VERIFICATION_CODE == action) {
            v.resetAgainSendVerificationCode((com.tencent.cloud.iov.kernel.model.BaseResponse) params[0]);
        } else if (IVerificationCodeView.ACTION_RESET_SUBMIT_VERIFICATION_CODE == action) {
            v.resetSubmitVerificationCode((com.tencent.cloud.iov.kernel.model.BaseResponse) params[0]);
        } else if (IVerificationCodeView.ACTION_RESET_PIN_SEND_VERIFICATION_CODE == action) {
            v.resetPinSendVerificationCode((com.tencent.cloud.iov.kernel.model.BaseResponse) params[0]);
        } else if (IVerificationCodeView.ACTION_RESET_PIN_AGAIN_SEND_VERIFICATION_CODE == action) {
            v.resetPinAgainSendVerificationCode((com.tencent.cloud.iov.kernel.model.BaseResponse) params[0]);
        } else if (IVerificationCodeView.ACTION_RESET_PIN_SUBMIT_VERIFICATION_CODE == action) {
            v.resetPinSubmitVerificationCode((com.tencent.cloud.iov.kernel.model.BaseResponse) params[0]);
        } else {
            return false;
        }
        return true;
    }
}
