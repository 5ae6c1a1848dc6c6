/*
 * Forwards an identity-document request to AccountRepository through one of two endpoints. Both
 * methods take the same CheckIDCardRequest and return the repository Observable subscribed on the
 * io scheduler. The BaseResponse they emit has no payload.
 */
package com.ar.melvono.alfaromeo.personal.loader;

import com.ar.melvono.alfaromeo.personal.modle.account.CheckIDCardRequest;
import com.ar.melvono.alfaromeo.personal.repo.account.AccountRepository;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class CheckIDCardLoader extends PersonalCenterFlowLoader {

    /**
     * 添加人像识别证件
     */
    public Observable<BaseResponse<Void>> checkIDCard(CheckIDCardRequest checkIDCardRequest) {
        return AccountRepository.getInstance().checkIDCard(checkIDCardRequest)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 实名或更换证件
     */
    public Observable<BaseResponse<Void>> pinCheckIDCard(CheckIDCardRequest checkIDCardRequest) {
        // Takes the same request type as checkIDCard but calls the repository's pinCheckIDCard
        // method instead.
        return AccountRepository.getInstance().pinCheckIDCard(checkIDCardRequest)
                .subscribeOn(Schedulers.io());
    }

}
