/*
 * Fetches a challenge and submits a PIN through the PinRepository singleton. Both return cold
 * observables that run on the io scheduler once subscribed, leaving the delivery thread and
 * disposal to the caller.
 */
package com.ar.melvono.alfaromeo.binding.loader;

import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.binding.modle.pin.PinRequest;
import com.ar.melvono.alfaromeo.binding.repo.pin.PinRepository;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

//首次设置 PIN 码
public class PinLoader extends BindingFlowLoader {

    public Observable<BaseResponse<ChallengeResponse>> getChallenge() {
        return PinRepository.getInstance().getChallenge().subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Void>> setPin(PinRequest request) {
        return PinRepository.getInstance().setPin(request).subscribeOn(Schedulers.io());
    }
}
