/*
 * Wraps the account-registration endpoints behind a lazily created singleton. The first
 * getInstance call builds one RegisterService proxy against the base URL, and each public method
 * passes its request to that proxy and returns its Observable unchanged. It shares request and
 * response types with the password-reset repository and differs only in the service it calls. No
 * threading, caching or ordering of steps is added here.
 */
package com.ar.melvono.alfaromeo.account.repo.register;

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

public class RegisterRepository {

    /**
     * Volatile so the double-checked locking never publishes a partly constructed instance to
     * other threads.
     */
    private static volatile RegisterRepository sInstance;
    /**
     * Holds the RegisterService proxy, built once in the constructor with the base URL read at
     * that moment.
     */
    private final RegisterService mPhoneLoginService;

    public static RegisterRepository getInstance() {
        if (sInstance == null) {
            synchronized (RegisterRepository.class) {
                if (sInstance == null) {
                    sInstance = new RegisterRepository();
                }
            }
        }
        return sInstance;
    }

    private RegisterRepository() {
        mPhoneLoginService = ServiceGenerator.createService(RegisterService.class, ApiConst.getBaseUrl());
    }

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
