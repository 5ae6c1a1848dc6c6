/*
 * Contract for the phone step of registration: ask for an SMS code, ask for it again, and submit
 * the code the user typed.
 */
package com.ar.melvono.alfaromeo.account.presenter;

import com.ar.melvono.alfaromeo.account.modle.register.SubmitVerificationCodeRequest;
import com.ar.melvono.alfaromeo.account.modle.register.VerificationCodeRequest;
import com.tencent.cloud.iov.flow.presenter.IPresenter;

/**
 * RegisterPhonePresenter implements this by sending each call through RegisterRepository.
 */
public interface IRegisterPhonePresenter extends IPresenter {
    /**
     * 获取验证码
     */
    void sendVerificationCode(VerificationCodeRequest request);

    /**
     * 重新发送验证码
     */
    void againSendVerificationCode(VerificationCodeRequest request);

    /**
     * 提交验证码
     */
    void submitVerificationCode(SubmitVerificationCodeRequest request);
}
