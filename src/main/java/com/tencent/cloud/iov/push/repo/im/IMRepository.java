/*
 * Builds one Retrofit IMService on first use and forwards getUserSig to it. The request is sent
 * only when the returned Observable is subscribed.
 */
package com.tencent.cloud.iov.push.repo.im;

import com.tencent.cloud.iov.kernel.constant.ApiConst;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.kernel.service.ServiceGenerator;

import io.reactivex.Observable;

/**
 * Singleton facade over the IM endpoints.
 */
public class IMRepository {

    /**
     * volatile so the double-checked locking below publishes a fully built instance to every
     * thread.
     */
    private static volatile IMRepository sInstance;
    private final IMService mIMService;

    public static IMRepository getInstance() {
        if (sInstance == null) {
            synchronized (IMRepository.class) {
                if (sInstance == null) {
                    sInstance = new IMRepository();
                }
            }
        }
        return sInstance;
    }

    private IMRepository() {
        // The base URL is read once, at first getInstance.
        mIMService = ServiceGenerator.createService(IMService.class, ApiConst.getBaseUrl());
    }

    public Observable<BaseResponse<IMInfo>> getUserSig() {
        return mIMService.getUserSig();
    }
}
