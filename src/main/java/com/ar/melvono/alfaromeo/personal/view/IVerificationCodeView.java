/*
 * Callback contract for verification codes in three parallel flows, each with send, resend and
 * submit methods bound by @Action to their constants. Send and resend always receive
 * VerificationCodeResponse. Submit differs: the plain flow gets an untyped BaseResponse, while the
 * reset and reset-PIN flows get SubmitVerificationCodeResponse.
 */
package com.ar.melvono.alfaromeo.personal.view;

import com.ar.melvono.alfaromeo.account.modle.register.SubmitVerificationCodeResponse;
import com.ar.melvono.alfaromeo.account.modle.register.VerificationCodeResponse;
import com.ar.melvono.alfaromeo.personal.constant.PersonalActionConst;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

/**
 * 验证码回调：手机号 / 邮箱 / 备用手机号共用前三个，忘记密码与忘记PIN码各有三个
 */
public interface IVerificationCodeView extends PersonalActionConst.Normal {

    @Action(ACTION_SEND_VERIFICATION_CODE)
    void sendVerificationCode(BaseResponse<VerificationCodeResponse> response);

    @Action(ACTION_AGAIN_SEND_VERIFICATION_CODE)
    void againSendVerificationCode(BaseResponse<VerificationCodeResponse> response);

    /**
     * Unlike the two reset submits below, this one carries no typed payload, so implementers
     * cannot read a SubmitVerificationCodeResponse from it.
     */
    @Action(ACTION_SUBMIT_VERIFICATION_CODE)
    void submitVerificationCode(BaseResponse response);

    @Action(ACTION_RESET_SEND_VERIFICATION_CODE)
    void resetSendVerificationCode(BaseResponse<VerificationCodeResponse> response);

    @Action(ACTION_RESET_AGAIN_SEND_VERIFICATION_CODE)
    void resetAgainSendVerificationCode(BaseResponse<VerificationCodeResponse> response);

    @Action(ACTION_RESET_SUBMIT_VERIFICATION_CODE)
    void resetSubmitVerificationCode(BaseResponse<SubmitVerificationCodeResponse> response);

    /**
     * The reset-PIN trio mirrors the reset trio's types exactly; only the action constants differ.
     */
    @Action(ACTION_RESET_PIN_SEND_VERIFICATION_CODE)
    void resetPinSendVerificationCode(BaseResponse<VerificationCodeResponse> response);

    @Action(ACTION_RESET_PIN_AGAIN_SEND_VERIFICATION_CODE)
    void resetPinAgainSendVerificationCode(BaseResponse<VerificationCodeResponse> response);

    @Action(ACTION_RESET_PIN_SUBMIT_VERIFICATION_CODE)
    void resetPinSubmitVerificationCode(BaseResponse<SubmitVerificationCodeResponse> response);
}
