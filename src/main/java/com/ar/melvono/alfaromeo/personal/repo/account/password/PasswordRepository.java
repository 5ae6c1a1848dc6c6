/*
 * Lazily created singleton that wraps a PasswordService bound to ApiConst's base URL. It forwards
 * each call unchanged and returns the service's Observable for the caller to subscribe to.
 */
package com.ar.melvono.alfaromeo.personal.repo.account.password;

import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.account.modle.register.SetPasswordRequest;
import com.tencent.cloud.iov.kernel.constant.ApiConst;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.kernel.service.ServiceGenerator;

import io.reactivex.Observable;

public class PasswordRepository {

    private final PasswordService mService;
    private static volatile PasswordRepository sInstance;

    /**
     * Uses the same double-checked locking as AccountRepository; the volatile field lets the
     * unlocked read see a complete instance.
     */
    public static PasswordRepository getInstance() {
        if (sInstance == null) {
            synchronized (PasswordRepository.class) {
                if (sInstance == null) {
                    sInstance = new PasswordRepository();
                }
            }
        }
        return sInstance;
    }

    private PasswordRepository() {
        this.mService = ServiceGenerator.createService(PasswordService.class, ApiConst.getBaseUrl());
    }

    /**
     * Both setters post a SetPasswordRequest and return no payload; only the path differs,
     * reset/set_password versus set_new.
     */
    public Observable<BaseResponse<Void>> setResetPassword(SetPasswordRequest request) {
        return mService.setResetPassword(request);
    }

    public Observable<BaseResponse<ChallengeResponse>> getNewPasswordChallenge() {
        return mService.getNewPasswordChallenge();
    }

    public Observable<BaseResponse<Void>> setNewPassword(SetPasswordRequest request) {
        return mService.setNewPassword(request);
    }
}
