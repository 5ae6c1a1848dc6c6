/*
 * Wraps AccountRepository calls for re-verifying the user before account edits. There are two
 * ChallengeResponse fetches, two authenticate calls that take a LoginRequest and return a
 * LoginResponse, and a spare-phone deletion. Each method returns the repository Observable with
 * subscribeOn(Schedulers.io()) applied. Nothing moves results to the main thread here.
 */
package com.ar.melvono.alfaromeo.personal.loader;

import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.account.modle.login.LoginRequest;
import com.ar.melvono.alfaromeo.account.modle.login.LoginResponse;
import com.ar.melvono.alfaromeo.personal.repo.account.AccountRepository;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class CheckPasswrodLoader extends PersonalCenterFlowLoader {

    /**
     * 修改个人信息-更改邮箱
     */
    public Observable<BaseResponse<ChallengeResponse>> modifyPersonalInfo() {
        // Takes no input and returns the repository's getChallenge result, a ChallengeResponse,
        // rather than sending any personal data.
        return AccountRepository.getInstance().getChallenge()
                .subscribeOn(Schedulers.io());
    }

    /**
     * 修改个人信息-更改邮箱
     */
    public Observable<BaseResponse<LoginResponse>> authenticate(LoginRequest loginRequest) {
        return AccountRepository.getInstance().authenticate(loginRequest)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 修改个人信息-更改、删除备用手机
     */
    public Observable<BaseResponse<Void>> delectSparePhone() {
        // The deletion takes no arguments, so nothing here says which spare phone is removed. The
        // empty response only reports the outcome.
        return AccountRepository.getInstance().delectSparePhone()
                .subscribeOn(Schedulers.io());
    }

    /**
     * 修改个人信息-删除备用邮箱
     */
    public Observable<BaseResponse<ChallengeResponse>> getModifyChallenge() {
        // getModifyChallenge is a separate repository endpoint from getChallenge, though it
        // returns the same ChallengeResponse type.
        return AccountRepository.getInstance().getModifyChallenge()
                .subscribeOn(Schedulers.io());
    }

    /**
     * 修改个人信息-删除备用邮箱
     */
    public Observable<BaseResponse<LoginResponse>> modifyAuthenticate(LoginRequest loginRequest) {
        // modifyAuthenticate is a separate repository endpoint from authenticate, though it takes
        // the same LoginRequest and returns the same LoginResponse.
        return AccountRepository.getInstance().modifyAuthenticate(loginRequest)
                .subscribeOn(Schedulers.io());
    }

}
