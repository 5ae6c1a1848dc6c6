/*
 * Routes the SMS steps of password recovery to ForgetRepository. Each method hands its Observable
 * to the base request helper under its own action name, so the view tells the replies apart by
 * that string.
 */
package com.ar.melvono.alfaromeo.account.presenter.impl;

import com.ar.melvono.alfaromeo.account.modle.register.SubmitVerificationCodeRequest;
import com.ar.melvono.alfaromeo.account.modle.register.VerificationCodeRequest;
import com.ar.melvono.alfaromeo.account.presenter.IForgetPhonePresenter;
import com.ar.melvono.alfaromeo.account.repo.forget.ForgetRepository;

public class ForgetPhonePresenter extends AccountFlowPresenter implements IForgetPhonePresenter {

    @Override
    public void sendVerificationCode(VerificationCodeRequest request) {
        // A first send and a resend use separate repository calls and separate action names.
        request(ForgetRepository.getInstance().sendVerificationCode(request), "send_verification_code");
    }

    @Override
    public void againSendVerificationCode(VerificationCodeRequest request) {
        // Resend keeps its own action name, so the view can treat it apart from the first send.
        request(ForgetRepository.getInstance().againSendVerificationCode(request),
                "again_send_verification_code");
    }

    @Override
    public void submitVerificationCode(SubmitVerificationCodeRequest request) {
        // Submitting the code answers with "submit_verification_code"; the view must listen for
        // this exact string.
        request(ForgetRepository.getInstance().submitVerificationCode(request),
                "submit_verification_code");
    }
}
