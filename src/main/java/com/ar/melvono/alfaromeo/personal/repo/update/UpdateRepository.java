/*
 * Lazily created singleton that runs the app-update check: checkUpdate asks GetHostUtils for the
 * update address and passes it to UpdateService as a full URL, returning the Observable untouched.
 */
package com.ar.melvono.alfaromeo.personal.repo.update;

import com.ar.melvono.alfaromeo.personal.modle.update.UpdateResponse;
import com.tencent.cloud.iov.kernel.constant.ApiConst;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.kernel.service.ServiceGenerator;
import com.tencent.cloud.iov.util.GetHostUtils;

import io.reactivex.Observable;

public class UpdateRepository {
    private final UpdateService service;

    /**
     * volatile pairs with the double-checked locking in getInstance so other threads see the
     * constructed instance.
     */
    private static volatile UpdateRepository sInstance;

    public static UpdateRepository getInstance() {
        if (sInstance == null) {
            synchronized (UpdateRepository.class) {
                if (sInstance == null) {
                    sInstance = new UpdateRepository();
                }
            }
        }
        return sInstance;
    }

    private UpdateRepository() {
        service = ServiceGenerator.createService(UpdateService.class, ApiConst.getBaseUrl());
    }

    public Observable<BaseResponse<UpdateResponse>> checkUpdate() {
        // The @Url argument replaces the base URL given at construction for this request, so the
        // update host can differ from the API host.
        return service.checkUpdate(GetHostUtils.getUpdateHost());
    }

}
