/*
 * Marks a message as read and fetches a call number through a MessageDetailsLoader, reporting each
 * reply to the action listener on the Android main thread. Both requests end early through
 * takeUntil once onDestroy completes the shared BehaviorSubject.
 */
package com.ar.melvono.alfaromeo.personal.presenter.impl;

import com.ar.melvono.alfaromeo.personal.loader.MessageDetailsLoader;
import com.ar.melvono.alfaromeo.personal.modle.message.CallNumberResponse;
import com.ar.melvono.alfaromeo.personal.observer.CommonExceptionObserver;
import com.ar.melvono.alfaromeo.personal.presenter.IMessageDetailsPresenter;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

public class MessageDetailsPressenter extends PersonalCenterFlowPresenter<MessageDetailsLoader>
        implements IMessageDetailsPresenter {
    /**
     * Holds no values; only its completion matters, as the stop signal for takeUntil.
     */
    private BehaviorSubject<BaseResponse> mBehaviorSubject = BehaviorSubject.create();

    @Override
    protected MessageDetailsLoader createLoader() {
        return new MessageDetailsLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBehaviorSubject.onComplete();;
    }

    @Override
    public void haveRead(String din, String msgId) {
        // The din and message id go to the loader unchanged; the Void reply has no payload beyond
        // the BaseResponse itself.
        getLoader().haveRead(din, msgId).takeUntil(mBehaviorSubject).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<Void>(this){
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        getActionListener().onAction("HAVE_READ", response);
                    }
                });
    }


    @Override
    public void getCallNumber() {
        // Takes no arguments; calling twice subscribes twice and gives two "GET_CALL_NUMBER"
        // reports.
        getLoader().getCallNumber().takeUntil(mBehaviorSubject).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<CallNumberResponse>(this){
                    @Override
                    public void onNext(BaseResponse<CallNumberResponse> response) {
                        super.onNext(response);
                        getActionListener().onAction("GET_CALL_NUMBER", response);
                    }
                });

    }
}
