/*
 * Wraps the password-reset endpoints behind a lazily created singleton. The first getInstance call
 * builds one ForgetService proxy against the base URL, and each public method passes its request
 * straight to that proxy and returns the resulting Observable. No threading, caching, error
 * mapping or call ordering is added here, so callers choose schedulers and decide the sequence of
 * steps.
 */
package com.ar.melvono.alfaromeo.account.repo.forget;

import com.ar.melvono.alfaromeo.account.modle.register.SetPasswordRequest;
import com.ar.melvono.alfaromeo.account.modle.register.SetPasswordResponse;
import com.ar.melvono.alfaromeo.account.modle.register.SubmitVerificationCodeRequest;
import com.ar.melvono.alfaromeo.account.modle.register.SubmitVerificationCodeResponse;
import com.ar.melvono.alfaromeo.account.modle.register.VerificationCodeRequest;
import com.ar.melvono.alfaromeo.account.modle.register.VerificationCodeResponse;
import com.tencent.cloud.iov.kernel.constant.ApiConst;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.kernel.service.ServiceGenerator;

import io.reactivex.Observable;

public class ForgetRepository {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile ForgetRepository sInstance;
    private final ForgetService mPhoneLoginService;

    public static ForgetRepository getInstance() {
        if (sInstance == null) {
            synchronized (ForgetRepository.class) {
                if (sInstance == null) {
                    sInstance = new ForgetRepository();
                }
            }
        }
        return sInstance;
    }

    private ForgetRepository() {
        // The base URL is read only once, when the singleton is first built.
        mPhoneLoginService = ServiceGenerator.createService(ForgetService.class, ApiConst.getBaseUrl());
    }

    /**
     * Each method below only forwards its request, so any validation or sequencing belongs to the
     * caller.
     */
    public Observable<BaseResponse<VerificationCodeResponse>> sendVerificationCode(VerificationCodeRequest request) {
        return mPhoneLoginService.sendVerificationCode(request);
    }

    public Observable<BaseResponse<VerificationCodeResponse>> againSendVerificationCode(VerificationCodeRequest request) {
        return mPhoneLoginService.againSendVerificationCode(request);
    }

    public Observable<BaseResponse<SubmitVerificationCodeResponse>> submitVerificationCode(SubmitVerificationCodeRequest request) {
        return mPhoneLoginService.submitVerificationCode(request);
    }

    public Observable<BaseResponse<SetPasswordResponse>> setPassword(SetPasswordRequest request) {
        return mPhoneLoginService.setPassword(request);
    }
}
