/*
 * Calls PasswordRepository to set a reset password, fetch a new-password challenge and set a new
 * password. Each result is returned as the repository Observable subscribed on the io scheduler.
 */
package com.ar.melvono.alfaromeo.personal.loader;

import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.account.modle.register.SetPasswordRequest;
import com.ar.melvono.alfaromeo.personal.repo.account.password.PasswordRepository;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class PasswordLoader extends PersonalCenterFlowLoader {

    /**
     * 设置重置动态密码
     */
    public Observable<BaseResponse<Void>> setResetPassword(SetPasswordRequest setPasswordRequest) {
        // setResetPassword and setNewPassword take the same SetPasswordRequest but call different
        // repository methods, so the method chosen, not the request, decides the endpoint.
        return PasswordRepository.getInstance().setResetPassword(setPasswordRequest)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取新密码challenge,
     */
    public Observable<BaseResponse<ChallengeResponse>> getNewPasswordChallenge() {
        // Takes no input and returns a ChallengeResponse from the binding package's pin model.
        return PasswordRepository.getInstance().getNewPasswordChallenge()
                .subscribeOn(Schedulers.io());
    }

    /**
     * 设置新密码,
     */
    public Observable<BaseResponse<Void>> setNewPassword(SetPasswordRequest setPasswordRequest) {
        return PasswordRepository.getInstance().setNewPassword(setPasswordRequest)
                .subscribeOn(Schedulers.io());
    }

}
