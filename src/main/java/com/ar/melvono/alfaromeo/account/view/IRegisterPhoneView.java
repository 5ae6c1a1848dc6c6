/*
 * Phone-verification view contract with callbacks for the first code send, a resend, and code
 * submission, each bound by @Action to the string its dispatcher matches. Unlike the other account
 * views shown, it extends AccountActionConst.Normal rather than AccountActionConst itself.
 */
package com.ar.melvono.alfaromeo.account.view;

import com.ar.melvono.alfaromeo.account.constant.AccountActionConst;
import com.ar.melvono.alfaromeo.account.modle.register.SubmitVerificationCodeResponse;
import com.ar.melvono.alfaromeo.account.modle.register.VerificationCodeResponse;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

public interface IRegisterPhoneView extends AccountActionConst.Normal {
    @Action("send_verification_code")
    void onSendVerificationCodeResult(BaseResponse<VerificationCodeResponse> response);

    @Action("again_send_verification_code")
    void onAgainSendVerificationCodeResult(BaseResponse<VerificationCodeResponse> response);

    @Action("submit_verification_code")
    void onSubmitVerificationCodeResult(BaseResponse<SubmitVerificationCodeResponse> response);
}
