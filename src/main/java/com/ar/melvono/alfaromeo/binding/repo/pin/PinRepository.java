/*
 * Single shared client for the two PIN setup calls: fetching the challenge data with getChallenge
 * and posting the first PIN with setPin, both forwarded unchanged to PinService.
 */
package com.ar.melvono.alfaromeo.binding.repo.pin;

import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.binding.modle.pin.PinRequest;
import com.tencent.cloud.iov.kernel.constant.ApiConst;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.kernel.service.ServiceGenerator;

import io.reactivex.Observable;

public class PinRepository {
    private final PinService mService;
    private static volatile PinRepository sInstance;

    public static PinRepository getInstance(){
        if(sInstance == null){
            synchronized (PinRepository.class){
                if(sInstance == null){
                    // Reached only by the first thread through both null checks, so the service
                    // below is created once.
                    sInstance = new PinRepository();
                }
            }
        }
        return sInstance;
    }

    private PinRepository(){
        this.mService = ServiceGenerator.createService(PinService.class, ApiConst.getBaseUrl());
    }

    //获取挑战
    public Observable<BaseResponse<ChallengeResponse>> getChallenge(){
        return mService.getChallenge();
    }

    //设置PIN
    public Observable<BaseResponse<Void>> setPin(PinRequest request){
        // Typed BaseResponse<Void>, so success or failure is known only from the wrapper itself.
        return mService.setPin(request);
    }
}
