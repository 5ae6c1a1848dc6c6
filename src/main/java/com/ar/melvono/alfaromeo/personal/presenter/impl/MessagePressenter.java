/*
 * Fetches one page of control messages for a vehicle through the message loader and hands the
 * reply to the action listener under "get_control_list". The request is bounded by a lifecycle
 * subject that onDestroy completes, and its result is observed on the Android main thread.
 */
package com.ar.melvono.alfaromeo.personal.presenter.impl;

import com.ar.melvono.alfaromeo.personal.loader.MessageLoader;
import com.ar.melvono.alfaromeo.personal.modle.message.MessageControlResponse;
import com.ar.melvono.alfaromeo.personal.observer.CommonExceptionObserver;
import com.ar.melvono.alfaromeo.personal.presenter.IMessagePresenter;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The type Message pressenter.
 */
public class MessagePressenter extends PersonalCenterFlowPresenter<MessageLoader> implements IMessagePresenter {

    /**
     * Completed in onDestroy to end the pending request. It never emits items.
     */
    private BehaviorSubject<BaseResponse> mBehaviorSubject = BehaviorSubject.create();

    @Override
    protected MessageLoader createLoader() {
        return new MessageLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBehaviorSubject.onComplete();
    }

    @Override
    public void getControlList(String din, int pageNum, long timeStamp) {
        // The arguments go to the loader unchanged. The reply carries a single response object
        // rather than a list.
        getLoader().getControlList(din, pageNum, timeStamp)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<MessageControlResponse>(this) {

                    @Override
                    public void onNext(BaseResponse<MessageControlResponse> baseResponse) {
                        super.onNext(baseResponse);
                        getActionListener().onAction("get_control_list", baseResponse);
                    }
                });
    }
}
