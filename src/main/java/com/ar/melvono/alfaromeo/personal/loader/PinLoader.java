/*
 * Wraps PinRepository calls for changing or resetting the PIN. These are two challenge fetches, an
 * authenticate call with a LoginRequest, and changePin and resetPin, which take a PinRequest. Each
 * method returns the repository Observable subscribed on the io scheduler. The class keeps no
 * state, so nothing returned by one call is stored for the next.
 */
package com.ar.melvono.alfaromeo.personal.loader;

import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.account.modle.login.LoginRequest;
import com.ar.melvono.alfaromeo.account.modle.login.LoginResponse;
import com.ar.melvono.alfaromeo.personal.modle.account.pin.PinRequest;
import com.ar.melvono.alfaromeo.personal.repo.account.pin.PinRepository;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class PinLoader extends PersonalCenterFlowLoader {

    /**
     * 根据旧密码获取ForgetPinChallenge
     */
    public Observable<BaseResponse<ChallengeResponse>> getOldChallenge() {
        // Takes no arguments and returns a ChallengeResponse, like getNewChallenge, but through a
        // different repository method.
        return PinRepository.getInstance().getOldChallenge()
                .subscribeOn(Schedulers.io());
    }

    /**
     * 旧密码challenge生成后第2次校验
     */
    public Observable<BaseResponse<LoginResponse>> authenticate(LoginRequest loginRequest) {
        // Authenticates through PinRepository, not AccountRepository as
        // CheckPasswrodLoader.authenticate does, though both take a LoginRequest and return a
        // LoginResponse.
        return PinRepository.getInstance().authenticate(loginRequest)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 根据新密码获取ForgetPasswordSetChallenge,
     */
    public Observable<BaseResponse<ChallengeResponse>> getNewChallenge() {
        return PinRepository.getInstance().getNewChallenge()
                .subscribeOn(Schedulers.io());
    }

    /**
     * 新密码challenge生成后第2次校验
     */
    public Observable<BaseResponse<Void>> changePin(PinRequest pinRequest) {
        // changePin and resetPin take the same PinRequest type but call different repository
        // methods, and neither returns a payload.
        return PinRepository.getInstance().changePin(pinRequest)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 设置完新密码，再输入新密码，实现最终密码设置
     */
    public Observable<BaseResponse<Void>> resetPin(PinRequest pinRequest) {
        return PinRepository.getInstance().resetPin(pinRequest)
                .subscribeOn(Schedulers.io());
    }

}
