/*
 * Asks UpdateRepository whether an update is available and returns its Observable with
 * subscription moved to the io scheduler. The result type is BaseResponse<UpdateResponse>.
 */
package com.ar.melvono.alfaromeo.personal.loader;

import com.ar.melvono.alfaromeo.personal.modle.update.UpdateResponse;
import com.ar.melvono.alfaromeo.personal.repo.update.UpdateRepository;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class UpdateLoader extends PersonalCenterFlowLoader {

    /**
     * 检查升级
     */
    public Observable<BaseResponse<UpdateResponse>> checkUpdate() {
        // Takes no arguments, so nothing about the installed version is sent from here.
        return UpdateRepository.getInstance().checkUpdate()
                .subscribeOn(Schedulers.io());
    }

}
