/*
 * Singleton that builds a BcallService once from ApiConst's base URL and passes its two
 * phone-number lookups straight through. Each lookup returns an Observable of
 * BaseResponse<BcallResponse>, with no arguments and no extra handling.
 */
package com.ar.melvono.alfaromeo.personal.repo.bcall;

import com.ar.melvono.alfaromeo.personal.modle.bcall.BcallResponse;
import com.tencent.cloud.iov.kernel.constant.ApiConst;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.kernel.service.ServiceGenerator;

import io.reactivex.Observable;

public class BcallRepository {

    private final BcallService mService;
    private static volatile BcallRepository sInstance;

    /**
     * Double-checked locking; sInstance is volatile so a thread taking the unlocked read sees a
     * fully constructed object.
     */
    public static BcallRepository getInstance() {
        if (sInstance == null) {
            synchronized (BcallRepository.class) {
                if (sInstance == null) {
                    sInstance = new BcallRepository();
                }
            }
        }
        return sInstance;
    }

    private BcallRepository() {
        this.mService = ServiceGenerator.createService(BcallService.class, ApiConst.getBaseUrl());
    }

    public Observable<BaseResponse<BcallResponse>> getBcallPhone() {
        return mService.getBcallPhone();
    }

    public Observable<BaseResponse<BcallResponse>> getCustomerPhone() {
        return mService.getCustomerPhone();
    }
}
