/*
 * Uses two repositories for the account page: AccountRepository for fetching personal info and
 * logging out, and PinRepository for checking whether a PIN exists. Each method returns the
 * repository Observable with subscribeOn(Schedulers.io()). This class does not move results to the
 * main thread.
 */
package com.ar.melvono.alfaromeo.personal.loader;

import com.ar.melvono.alfaromeo.personal.modle.account.PersonalInfoRequest;
import com.ar.melvono.alfaromeo.personal.modle.account.PersonalInfoResponse;
import com.ar.melvono.alfaromeo.personal.modle.account.pin.IsPinExistResponse;
import com.ar.melvono.alfaromeo.personal.repo.account.AccountRepository;
import com.ar.melvono.alfaromeo.personal.repo.account.pin.PinRepository;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class PersonalAccountLoader extends PersonalCenterFlowLoader {

    /**
     * 获取个人信息
     */
    public Observable<BaseResponse<PersonalInfoResponse>> getPersonalInfo(PersonalInfoRequest personalInfoRequest) {
        return AccountRepository.getInstance().getPersonalInfo(personalInfoRequest)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 退出登录
     */
    public Observable<BaseResponse<Void>> quitLogin() {
        // Logout takes no arguments and returns no payload. Any local session cleanup is left to
        // whoever subscribes.
        return AccountRepository.getInstance().quitLogin()
                .subscribeOn(Schedulers.io());
    }

    /**
     * 是否有动态密码
     */
    public Observable<BaseResponse<IsPinExistResponse>> isPinExist() {
        // Unlike the other two calls here, this one goes to PinRepository rather than
        // AccountRepository.
        return PinRepository.getInstance().isPinExist()
                .subscribeOn(Schedulers.io());
    }

}
