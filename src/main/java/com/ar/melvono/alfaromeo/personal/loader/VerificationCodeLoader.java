/*
 * Sends and submits verification codes through AccountRepository for several account flows:
 * changing the phone or email, changing the spare phone, resetting a forgotten password and
 * resetting a forgotten PIN. The phone, spare-phone, password and PIN flows each have a send
 * method, a resend method with no arguments and a submit method. The email change adds only an
 * overload of the phone send. Every method returns the repository Observable with
 * subscribeOn(Schedulers.io()).
 */
package com.ar.melvono.alfaromeo.personal.loader;

import com.ar.melvono.alfaromeo.account.modle.register.SubmitVerificationCodeRequest;
import com.ar.melvono.alfaromeo.account.modle.register.SubmitVerificationCodeResponse;
import com.ar.melvono.alfaromeo.account.modle.register.VerificationCodeRequest;
import com.ar.melvono.alfaromeo.account.modle.register.VerificationCodeResponse;
import com.ar.melvono.alfaromeo.personal.modle.account.EmailVerificationCodeRequest;
import com.ar.melvono.alfaromeo.personal.modle.account.PhoneVerificationCodeRequest;
import com.ar.melvono.alfaromeo.personal.modle.account.SparePhoneVerificationCodeRequest;
import com.ar.melvono.alfaromeo.personal.repo.account.AccountRepository;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class VerificationCodeLoader extends PersonalCenterFlowLoader {

    /**
     * 修改用户名-更改手机号-发送验证码
     */
    public Observable<BaseResponse<VerificationCodeResponse>> sendVerificationCode(PhoneVerificationCodeRequest verificationCodeRequest) {
        // Overloaded with the EmailVerificationCodeRequest version below. The static type of the
        // argument picks which repository overload runs.
        return AccountRepository.getInstance().sendVerificationCode(verificationCodeRequest)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 修改用户名-更改邮箱-发送验证码
     */
    public Observable<BaseResponse<VerificationCodeResponse>> sendVerificationCode(EmailVerificationCodeRequest emailVerificationCodeRequest) {
        // Uses the same repository method name as the phone send but passes an
        // EmailVerificationCodeRequest. Both overloads return a VerificationCodeResponse.
        return AccountRepository.getInstance().sendVerificationCode(emailVerificationCodeRequest)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 修改用户名-更改手机号-重试发送验证码
     */
    public Observable<BaseResponse<VerificationCodeResponse>> againSendVerificationCode() {
        // This class passes nothing to the resend and keeps no state from the earlier send.
        return AccountRepository.getInstance().againSendVerificationCode()
                .subscribeOn(Schedulers.io());
    }

    /**
     * 修改用户名-更改手机号-提交验证码
     */
    public Observable<BaseResponse<Void>> submitVerificationCode(SubmitVerificationCodeRequest submitVerificationCodeRequest) {
        // The phone-change submit yields a BaseResponse<Void>, while the password and PIN submits
        // below return a SubmitVerificationCodeResponse.
        return AccountRepository.getInstance().submitVerificationCode(submitVerificationCodeRequest)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 修改个人信息-更改备用手机-发送验证码
     */
    public Observable<BaseResponse<VerificationCodeResponse>> sendSparePhoneVerificationCode(SparePhoneVerificationCodeRequest sparePhoneVerificationCodeRequest) {
        // The spare phone uses its own SparePhoneVerificationCodeRequest type and separate
        // repository methods for send, resend and submit.
        return AccountRepository.getInstance().sendSparePhoneVerificationCode(sparePhoneVerificationCodeRequest)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 修改个人信息-更改备用手机-重试发送验证码
     */
    public Observable<BaseResponse<VerificationCodeResponse>> againSendSparePhoneVerificationCode() {
        // A no-argument resend for the spare-phone flow, separate from againSendVerificationCode.
        return AccountRepository.getInstance().againSendSparePhoneVerificationCode()
                .subscribeOn(Schedulers.io());
    }

    /**
     * 修改个人信息-更改备用手机-提交验证码
     */
    public Observable<BaseResponse<Void>> submitSparePhoneVerificationCode(SubmitVerificationCodeRequest submitVerificationCodeRequest) {
        // Takes the same SubmitVerificationCodeRequest type as the phone-change submit but calls
        // submitSparePhoneVerificationCode, and likewise returns no payload.
        return AccountRepository.getInstance().submitSparePhoneVerificationCode(submitVerificationCodeRequest)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 忘记密码-发送验证码
     */
    public Observable<BaseResponse<VerificationCodeResponse>> resetSendVerificationCode(VerificationCodeRequest verificationCodeRequest) {
        // The password-reset send takes the account module's VerificationCodeRequest, the same
        // type the PIN-reset send uses.
        return AccountRepository.getInstance().resetSendVerificationCode(verificationCodeRequest)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 忘记密码-重试发送验证码
     */
    public Observable<BaseResponse<VerificationCodeResponse>> resetAgainSendVerificationCode() {
        // A no-argument resend for the forgotten-password flow.
        return AccountRepository.getInstance().resetAgainSendVerificationCode()
                .subscribeOn(Schedulers.io());
    }

    /**
     * 忘记密码-提交验证码
     */
    public Observable<BaseResponse<SubmitVerificationCodeResponse>> resetSubmitVerificationCode(SubmitVerificationCodeRequest submitVerificationCodeRequest) {
        // Returns a SubmitVerificationCodeResponse, so this submit hands data back to the caller,
        // unlike the phone and spare-phone submits.
        return AccountRepository.getInstance().resetSubmitVerificationCode(submitVerificationCodeRequest)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 忘记动态密码-发送验证码
     */
    public Observable<BaseResponse<VerificationCodeResponse>> resetPinSendVerificationCode(VerificationCodeRequest verificationCodeRequest) {
        // Takes the same request type as resetSendVerificationCode but calls a separate repository
        // method for the PIN reset.
        return AccountRepository.getInstance().resetPinSendVerificationCode(verificationCodeRequest)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 忘记动态密码重试发送验证码
     */
    public Observable<BaseResponse<VerificationCodeResponse>> resetPinAgainSendVerificationCode() {
        // A no-argument resend for the forgotten-PIN flow, separate from the password-reset
        // resend.
        return AccountRepository.getInstance().resetPinAgainSendVerificationCode()
                .subscribeOn(Schedulers.io());
    }


    /**
     * 忘记动态密码-提交验证码
     */
    public Observable<BaseResponse<SubmitVerificationCodeResponse>> resetPinSubmitVerificationCode(SubmitVerificationCodeRequest submitVerificationCodeRequest) {
        // Like resetSubmitVerificationCode, this yields a SubmitVerificationCodeResponse rather
        // than an empty body.
        return AccountRepository.getInstance().resetPinSubmitVerificationCode(submitVerificationCodeRequest)
                .subscribeOn(Schedulers.io());
    }

}
