/*
 * Routes the SMS steps of registration to RegisterRepository. Each method hands its Observable to
 * the base request helper under its own action name, so the view tells the replies apart by that
 * string.
 */
package com.ar.melvono.alfaromeo.account.presenter.impl;

import com.ar.melvono.alfaromeo.account.modle.register.SubmitVerificationCodeRequest;
import com.ar.melvono.alfaromeo.account.modle.register.VerificationCodeRequest;
import com.ar.melvono.alfaromeo.account.presenter.IRegisterPhonePresenter;
import com.ar.melvono.alfaromeo.account.repo.register.RegisterRepository;

public class RegisterPhonePresenter extends AccountFlowPresenter implements IRegisterPhonePresenter {

    @Override
    public void sendVerificationCode(VerificationCodeRequest request) {
        // The action names match those of ForgetPhonePresenter, so one view can handle either
        // flow.
        request(RegisterRepository.getInstance().sendVerificationCode(request), "send_verification_code");
    }

    @Override
    public void againSendVerificationCode(VerificationCodeRequest request) {
        // A resend uses its own repository call and its own action name.
        request(RegisterRepository.getInstance().againSendVerificationCode(request),
                "again_send_verification_code");
    }

    @Override
    public void submitVerificationCode(SubmitVerificationCodeRequest request) {
        // Submitting the code answers with "submit_verification_code"; the view must listen for
        // this exact string.
        request(RegisterRepository.getInstance().submitVerificationCode(request),
                "submit_verification_code");
    }
}
