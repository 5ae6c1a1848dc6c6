/*
 * Fetches two phone numbers from the BcallRepository singleton: the B Call number and the customer
 * service number. Each comes back as an Observable of BaseResponse<BcallResponse>, with
 * subscription moved to the RxJava io scheduler.
 */
package com.ar.melvono.alfaromeo.personal.loader;

import com.ar.melvono.alfaromeo.personal.modle.bcall.BcallResponse;
import com.ar.melvono.alfaromeo.personal.repo.bcall.BcallRepository;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class BcallLoader extends PersonalCenterFlowLoader {

    /**
     * 获取B Call号码
     */
    public Observable<BaseResponse<BcallResponse>> getBcallPhone() {
        // subscribeOn only moves the subscription work. Results arrive on whatever thread the
        // repository emits on, so callers must add observeOn before touching views.
        return BcallRepository.getInstance().getBcallPhone()
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取客服号码
     */
    public Observable<BaseResponse<BcallResponse>> getCustomerPhone() {
        return BcallRepository.getInstance().getCustomerPhone()
                .subscribeOn(Schedulers.io());
    }

}
