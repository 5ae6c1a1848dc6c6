/*
 * Fetches two phone numbers from a BcallLoader, one through getBcallPhone and one through
 * getCustomerPhone, and passes each reply to the action listener on the Android main thread. Both
 * requests share one BehaviorSubject through takeUntil. Completing it in onDestroy stops any reply
 * that has not yet arrived.
 */
package com.ar.melvono.alfaromeo.personal.presenter.impl;

import com.ar.melvono.alfaromeo.personal.loader.BcallLoader;
import com.ar.melvono.alfaromeo.personal.modle.bcall.BcallResponse;
import com.ar.melvono.alfaromeo.personal.observer.CommonExceptionObserver;
import com.ar.melvono.alfaromeo.personal.presenter.ICustomerPresenter;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

public class CustomerPresenter extends PersonalCenterFlowPresenter<BcallLoader>
        implements ICustomerPresenter {

    /**
     * Only completed, never fed; that completion is the stop signal every request here waits on.
     */
    private BehaviorSubject<BaseResponse> mBehaviorSubject = BehaviorSubject.create();

    @Override
    protected BcallLoader createLoader() {
        return new BcallLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBehaviorSubject.onComplete();
    }

    @Override
    public void getBcallPhone() {
        getLoader().getBcallPhone().takeUntil(mBehaviorSubject).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<BcallResponse>(this){
                    @Override
                    public void onNext(BaseResponse<BcallResponse> response) {
                        super.onNext(response);
                        getActionListener().onAction("bcall_phone", response);
                    }
                });

    }

    @Override
    public void getCustomerPhone() {
        // The reply has the same BcallResponse type as the bcall request, so the key
        // "customer_phone", not the payload type, tells the listener which number this is.
        getLoader().getCustomerPhone().takeUntil(mBehaviorSubject).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<BcallResponse>(this){
                    @Override
                    public void onNext(BaseResponse<BcallResponse> response) {
                        super.onNext(response);
                        getActionListener().onAction("customer_phone", response);
                    }
                });
    }
}
