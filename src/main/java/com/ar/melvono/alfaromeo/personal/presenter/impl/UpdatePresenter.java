/*
 * Checks for an app update through its loader and hands the typed reply to the action listener as
 * "ACTION_CHECK_UPDATE". The request is cancelled when onDestroy completes the lifecycle subject,
 * and the listener is called on the Android main thread.
 */
package com.ar.melvono.alfaromeo.personal.presenter.impl;

import com.ar.melvono.alfaromeo.personal.loader.UpdateLoader;
import com.ar.melvono.alfaromeo.personal.modle.update.UpdateResponse;
import com.ar.melvono.alfaromeo.personal.observer.CommonExceptionObserver;
import com.ar.melvono.alfaromeo.personal.presenter.IUpdatePresenter;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The type Update presenter
 */
public class UpdatePresenter extends PersonalCenterFlowPresenter<UpdateLoader> implements IUpdatePresenter {
    /**
     * Its completion, not any item, is what ends a pending update check.
     */
    private BehaviorSubject<BaseResponse> mBehaviorSubject = BehaviorSubject.create();

    @Override
    protected UpdateLoader createLoader() {
        return new UpdateLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBehaviorSubject.onComplete();
    }

    @Override
    public void checkUpdate() {
        // Takes no arguments. Whether an update is available comes from the loader's reply, which
        // is forwarded whole.
        getLoader().checkUpdate()
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<UpdateResponse>(this) {
                               @Override
                               public void onNext(
                                       BaseResponse<UpdateResponse> baseResponse) {
                                   super.onNext(baseResponse);
                                   getActionListener().onAction("ACTION_CHECK_UPDATE",
                                           baseResponse);
                               }
                           }
                );
    }
}
