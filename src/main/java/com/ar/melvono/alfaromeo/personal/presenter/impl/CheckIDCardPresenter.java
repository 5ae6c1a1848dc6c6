/*
 * Sends ID card checks through a CheckIDCardLoader and hands each server reply to the action
 * listener under a string key. Each request is chained through takeUntil on one shared
 * BehaviorSubject and observed on the Android main thread. onDestroy completes that subject, which
 * ends every chain still waiting for a reply.
 */
package com.ar.melvono.alfaromeo.personal.presenter.impl;

import com.ar.melvono.alfaromeo.personal.loader.CheckIDCardLoader;
import com.ar.melvono.alfaromeo.personal.modle.account.CheckIDCardRequest;
import com.ar.melvono.alfaromeo.personal.observer.CommonExceptionObserver;
import com.ar.melvono.alfaromeo.personal.presenter.ICheckIDCardPresenter;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

public class CheckIDCardPresenter extends PersonalCenterFlowPresenter<CheckIDCardLoader>
        implements ICheckIDCardPresenter {
    /**
     * Serves only as a stop signal: nothing is ever pushed into it, and takeUntil reacts to its
     * completion in onDestroy. Once it has completed, any later request built on it ends as soon
     * as it is subscribed.
     */
    private BehaviorSubject<BaseResponse> mBehaviorSubject = BehaviorSubject.create();

    @Override
    protected CheckIDCardLoader createLoader() {
        return new CheckIDCardLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBehaviorSubject.onComplete();;
    }

    @Override
    public void checkIDCard(CheckIDCardRequest checkIDCardRequest) {
        // An error skips this onNext, so this method never calls the listener on failure.
        getLoader().checkIDCard(checkIDCardRequest).takeUntil(mBehaviorSubject).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<Void>(this){
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        // Runs on the main thread, after the base observer's onNext has seen the
                        // response.
                        getActionListener().onAction("check_id_card", response);
                    }
                });
    }

    @Override
    public void pinCheckIDCard(CheckIDCardRequest checkIDCardRequest) {
        // The PIN reset flow's own check; its action key lets the listener tell the flows apart.
        getLoader().pinCheckIDCard(checkIDCardRequest).takeUntil(mBehaviorSubject).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<Void>(this){
                    @Override
                    public void onNext(BaseResponse<Void> response) {
                        super.onNext(response);
                        getActionListener().onAction("RESET_PIN_CHECK_ID_CARD", response);
                    }
                });
    }
}
