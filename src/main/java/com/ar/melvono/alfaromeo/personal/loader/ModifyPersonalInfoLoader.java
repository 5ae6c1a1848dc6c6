/*
 * Sends a ModifyPersonalInfoRequest to AccountRepository.modifyPersonalInfo and returns the
 * resulting Observable with subscription on the io scheduler. The response carries no payload, so
 * callers learn only success or failure.
 */
package com.ar.melvono.alfaromeo.personal.loader;

import com.ar.melvono.alfaromeo.personal.modle.account.ModifyPersonalInfoRequest;
import com.ar.melvono.alfaromeo.personal.repo.account.AccountRepository;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class ModifyPersonalInfoLoader extends PersonalCenterFlowLoader {

    /**
     * 修改个人信息
     */
    public Observable<BaseResponse<Void>> modifyPersonalInfo(ModifyPersonalInfoRequest modifyPersonalInfoRequest) {
        return AccountRepository.getInstance().modifyPersonalInfo(modifyPersonalInfoRequest)
                .subscribeOn(Schedulers.io());
    }

}
