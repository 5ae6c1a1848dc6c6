/*
 * Holds one process-wide PinService, built through ServiceGenerator against ApiConst's base URL,
 * and forwards each PIN call to it unchanged, returning the service's Observable of BaseResponse.
 * The repository keeps no state beyond that service and enforces no order. Getting the old
 * challenge, authenticating, getting new parameters, and changing or resetting the PIN are
 * separate calls that callers must sequence themselves.
 */
package com.ar.melvono.alfaromeo.personal.repo.account.pin;

import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.account.modle.login.LoginRequest;
import com.ar.melvono.alfaromeo.account.modle.login.LoginResponse;
import com.ar.melvono.alfaromeo.personal.modle.account.pin.IsPinExistResponse;
import com.ar.melvono.alfaromeo.personal.modle.account.pin.PinRequest;
import com.tencent.cloud.iov.kernel.constant.ApiConst;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.kernel.service.ServiceGenerator;

import io.reactivex.Observable;

public class PinRepository {

    private final PinService mService;
    private static volatile PinRepository sInstance;

    /**
     * Double-checked locking over the volatile sInstance: the outer null test keeps later calls
     * lock-free, and the inner test stops two racing threads from each building a service.
     */
    public static PinRepository getInstance() {
        if (sInstance == null) {
            synchronized (PinRepository.class) {
                if (sInstance == null) {
                    sInstance = new PinRepository();
                }
            }
        }
        return sInstance;
    }

    private PinRepository() {
        this.mService = ServiceGenerator.createService(PinService.class, ApiConst.getBaseUrl());
    }

    public Observable<BaseResponse<IsPinExistResponse>> isPinExist() {
        return mService.isPinExist();
    }

    public Observable<BaseResponse<ChallengeResponse>> getOldChallenge() {
        return mService.getOldChallenge();
    }

    public Observable<BaseResponse<LoginResponse>> authenticate(LoginRequest request) {
        return mService.authenticate(request);
    }

    public Observable<BaseResponse<ChallengeResponse>> getNewChallenge() {
        return mService.getNewChallenge();
    }

    public Observable<BaseResponse<Void>> changePin(PinRequest request) {
        return mService.changePin(request);
    }

    public Observable<BaseResponse<Void>> resetPin(PinRequest request) {
        return mService.resetPin(request);
    }
}
