/*
 * Lazily builds one shared Retrofit client for the temporary-key endpoint and passes each request
 * straight to it. The returned Observable is that client's own, so nothing is sent until it is
 * subscribed.
 */
package com.tencent.cloud.iov.kernel.tmpkey;

import com.tencent.cloud.iov.kernel.constant.ApiConst;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.kernel.service.ServiceGenerator;

import io.reactivex.Observable;

public class TmpKeyRepository {

    private final TmpKeyService mService;
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile TmpKeyRepository sInstance;

    public static TmpKeyRepository getInstance() {
        if (sInstance == null) {
            synchronized (TmpKeyRepository.class) {
                if (sInstance == null) {
                    sInstance = new TmpKeyRepository();
                }
            }
        }
        return sInstance;
    }

    private TmpKeyRepository() {
        // The base URL is read once, when the singleton is first built.
        mService = ServiceGenerator.createService(TmpKeyService.class, ApiConst.getBaseUrl());
    }

    public Observable<BaseResponse<TmpKeyInfo>> getProfileTmpKey(TmpKeyRequest request) {
        return mService.getProfileTmpKey(request);
    }
}
