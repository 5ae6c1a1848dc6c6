/*
 * Declares the presenter operations for sending, resending and submitting verification codes
 * across several flows. These cover the spare phone, a phone or email change, password reset and
 * PIN reset.
 */
package com.ar.melvono.alfaromeo.personal.presenter;

import com.ar.melvono.alfaromeo.account.modle.register.SubmitVerificationCodeRequest;
import com.ar.melvono.alfaromeo.account.modle.register.VerificationCodeRequest;
import com.ar.melvono.alfaromeo.personal.modle.account.EmailVerificationCodeRequest;
import com.ar.melvono.alfaromeo.personal.modle.account.PhoneVerificationCodeRequest;
import com.ar.melvono.alfaromeo.personal.modle.account.SparePhoneVerificationCodeRequest;
import com.tencent.cloud.iov.flow.presenter.IPresenter;

public interface IVerificationCodePresenter extends IPresenter {
    /**
     * 再次发送校验码
     */
    void againSendSparePhoneVerificationCode();

    /**
     * 提交备用手机号校验码
     * @param submitVerificationCodeRequest
     */
    void submitSparePhoneVerificationCode(SubmitVerificationCodeRequest submitVerificationCodeRequest);

    /**
     * 再次发送验证码
     */
    void againSendVerificationCode();

    /**
     * 重置密码再次发送验证码
     */
    void resetAgainSendVerificationCode();

    /**
     * 重置Pin码再次发送验证码
     */
    void resetPinAgainSendVerificationCode();

    /**
     * 发送校验码
     * @param sparePhoneVerificationCodeRequest
     */
    void sendSparePhoneVerificationCode(SparePhoneVerificationCodeRequest sparePhoneVerificationCodeRequest);

    /**
     * 提交校验码
     * @param submitVerificationCodeRequest
     */
    void submitVerificationCode(SubmitVerificationCodeRequest submitVerificationCodeRequest);

    /**
     *  发送手机号更改验证
     * @param verificationCodeRequest
     */
    void sendVerificationCode(PhoneVerificationCodeRequest verificationCodeRequest);

    /**
     * 发送邮件修改验证
     * @param verificationCodeRequest
     */
    void sendVerificationCode(EmailVerificationCodeRequest verificationCodeRequest);

    /**
     * 发送重置密码验证短信
     * @param verificationCodeRequest
     */
    void resetSendVerificationCode(VerificationCodeRequest verificationCodeRequest);

    /**
     * 重置密码验短信核对
     * @param submitVerificationCodeRequest
     */
    void resetSubmitVerificationCode(SubmitVerificationCodeRequest submitVerificationCodeRequest);


    /**
     * 重置PIN码验证短信
     * @param verificationCodeRequest
     */
    void resetPinSendVerificationCode(VerificationCodeRequest verificationCodeRequest);

    /**
     * 重置PIN码验短信核对
     * @param submitVerificationCodeRequest
     */
    void resetPinSubmitVerificationCode(SubmitVerificationCodeRequest submitVerificationCodeRequest);

}
