/*
 * Process-wide gateway for account and security requests. getInstance lazily builds one
 * repository, and its constructor creates an AccountService bound to the base URL from ApiConst.
 * Every public method forwards its argument to one AccountService method and returns that
 * Observable unchanged, adding no threading, retries or error mapping, so callers choose
 * schedulers and handle failures. The service interface annotates each method with its POST path
 * and headers.
 */
package com.ar.melvono.alfaromeo.personal.repo.account;

import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.account.modle.login.LoginRequest;
import com.ar.melvono.alfaromeo.account.modle.login.LoginResponse;
import com.ar.melvono.alfaromeo.account.modle.register.SubmitVerificationCodeRequest;
import com.ar.melvono.alfaromeo.account.modle.register.SubmitVerificationCodeResponse;
import com.ar.melvono.alfaromeo.account.modle.register.VerificationCodeRequest;
import com.ar.melvono.alfaromeo.account.modle.register.VerificationCodeResponse;
import com.ar.melvono.alfaromeo.personal.modle.account.CheckIDCardRequest;
import com.ar.melvono.alfaromeo.personal.modle.account.EmailVerificationCodeRequest;
import com.ar.melvono.alfaromeo.personal.modle.account.ModifyPersonalInfoRequest;
import com.ar.melvono.alfaromeo.personal.modle.account.PersonalInfoRequest;
import com.ar.melvono.alfaromeo.personal.modle.account.PersonalInfoResponse;
import com.ar.melvono.alfaromeo.personal.modle.account.PhoneVerificationCodeRequest;
import com.ar.melvono.alfaromeo.personal.modle.account.SparePhoneVerificationCodeRequest;
import com.tencent.cloud.iov.kernel.constant.ApiConst;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.kernel.service.ServiceGenerator;

import io.reactivex.Observable;

public class AccountRepository {

    /**
     * Final and set once in the private constructor, so every call on the singleton uses the same
     * service object.
     */
    private final AccountService mService;
    /**
     * volatile, so a thread reading sInstance outside the lock sees a fully constructed repository
     * rather than a partly initialized one.
     */
    private static volatile AccountRepository sInstance;

    /**
     * Double-checked locking. The unlocked check keeps later calls lock-free, and the second check
     * inside the lock stops two threads that both saw null from building two repositories.
     */
    public static AccountRepository getInstance() {
        if (sInstance == null) {
            synchronized (AccountRepository.class) {
                if (sInstance == null) {
                    sInstance = new AccountRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * Private, so getInstance is the only way to get a repository; ApiConst.getBaseUrl() is read
     * only at this point.
     */
    private AccountRepository() {
        this.mService = ServiceGenerator.createService(AccountService.class, ApiConst.getBaseUrl());
    }

    public Observable<BaseResponse<PersonalInfoResponse>> getPersonalInfo(PersonalInfoRequest request) {
        return mService.getPersonalInfo(request);
    }

    /**
     * Takes no body; the service posts to the logout path with only its fixed headers.
     */
    public Observable<BaseResponse<Void>> quitLogin() {
        return mService.quitLogin();
    }

    public Observable<BaseResponse<Void>> modifyPersonalInfo(ModifyPersonalInfoRequest request) {
        return mService.modifyPersonalInfo(request);
    }

    public Observable<BaseResponse<Void>> checkIDCard(CheckIDCardRequest request) {
        return mService.checkIDCard(request);
    }

    public Observable<BaseResponse<Void>> pinCheckIDCard(CheckIDCardRequest request) {
        return mService.pinCheckIDCard(request);
    }

    /**
     * The two challenge/authenticate pairs differ only in path: these use personal_center, while
     * the modify versions use account/password.
     */
    public Observable<BaseResponse<ChallengeResponse>> getChallenge() {
        return mService.getChallenge();
    }

    public Observable<BaseResponse<LoginResponse>> authenticate(LoginRequest request) {
        return mService.authenticate(request);
    }

    public Observable<BaseResponse<ChallengeResponse>> getModifyChallenge() {
        return mService.getModifyChallenge();
    }

    public Observable<BaseResponse<LoginResponse>> modifyAuthenticate(LoginRequest request) {
        return mService.modifyAuthenticate(request);
    }

    /**
     * Maps to the backup-phone delete path and sends no body.
     */
    public Observable<BaseResponse<Void>> delectSparePhone() {
        return mService.delectSparePhone();
    }

    /**
     * Overloads resolve at compile time by request type: this one calls sendPhoneVerificationCode
     * and the next calls sendEmailVerificationCode. Passing a null literal therefore needs a cast
     * to pick one.
     */
    public Observable<BaseResponse<VerificationCodeResponse>> sendVerificationCode(PhoneVerificationCodeRequest request) {
        return mService.sendPhoneVerificationCode(request);
    }

    public Observable<BaseResponse<VerificationCodeResponse>> sendVerificationCode(EmailVerificationCodeRequest request) {
        return mService.sendEmailVerificationCode(request);
    }

    /**
     * Shared resend for the phone and email flows, sent with no body.
     */
    public Observable<BaseResponse<VerificationCodeResponse>> againSendVerificationCode() {
        return mService.againSendVerificationCode();
    }

    /**
     * Returns BaseResponse<Void>, whereas the reset and PIN-reset submits return a
     * SubmitVerificationCodeResponse payload.
     */
    public Observable<BaseResponse<Void>> submitVerificationCode(SubmitVerificationCodeRequest request) {
        return mService.submitVerificationCode(request);
    }

    /**
     * Spare-phone send, resend and submit use the backup_phone paths, separate from the plain
     * phone endpoints.
     */
    public Observable<BaseResponse<VerificationCodeResponse>> sendSparePhoneVerificationCode(SparePhoneVerificationCodeRequest request) {
        return mService.sendSparePhoneVerificationCode(request);
    }

    public Observable<BaseResponse<VerificationCodeResponse>> againSendSparePhoneVerificationCode() {
        return mService.againSendSparePhoneVerificationCode();
    }

    public Observable<BaseResponse<Void>> submitSparePhoneVerificationCode(SubmitVerificationCodeRequest request) {
        return mService.submitSparePhoneVerificationCode(request);
    }

    /**
     * The password-reset and PIN-reset flows take the account-level VerificationCodeRequest rather
     * than the personal-center request types.
     */
    public Observable<BaseResponse<VerificationCodeResponse>> resetSendVerificationCode(VerificationCodeRequest request) {
        return mService.resetSendVerificationCode(request);
    }

    public Observable<BaseResponse<VerificationCodeResponse>> resetAgainSendVerificationCode() {
        return mService.resetAgainSendVerificationCode();
    }

    public Observable<BaseResponse<SubmitVerificationCodeResponse>> resetSubmitVerificationCode(SubmitVerificationCodeRequest request) {
        return mService.resetSubmitVerificationCode(request);
    }

    public Observable<BaseResponse<VerificationCodeResponse>> resetPinSendVerificationCode(VerificationCodeRequest request) {
        return mService.resetPinSendVerificationCode(request);
    }

    public Observable<BaseResponse<VerificationCodeResponse>> resetPinAgainSendVerificationCode() {
        return mService.resetPinAgainSendVerificationCode();
    }

    public Observable<BaseResponse<SubmitVerificationCodeResponse>> resetPinSubmitVerificationCode(SubmitVerificationCodeRequest request) {
        return mService.resetPinSubmitVerificationCode(request);
    }
}
