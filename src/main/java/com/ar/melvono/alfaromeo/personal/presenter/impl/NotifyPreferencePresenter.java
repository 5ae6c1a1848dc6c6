/*
 * Reads and saves the user's push notification channel settings through its loader. Both calls
 * share one flow: they are cut off by the lifecycle subject, switched to the Android main thread,
 * then reported to the action listener under a fixed action name. The object returned by
 * getPushChannel has the same type that submitPushChannel sends, so a screen can load it, change
 * it and send it back.
 */
package com.ar.melvono.alfaromeo.personal.presenter.impl;

import com.ar.melvono.alfaromeo.personal.loader.NotifyPreferenceLoader;
import com.ar.melvono.alfaromeo.personal.modle.notify.NotifyChannelResponse;
import com.ar.melvono.alfaromeo.personal.observer.CommonExceptionObserver;
import com.ar.melvono.alfaromeo.personal.presenter.INotifyPreferencePresenter;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The type Notify preference presenter
 */
public class NotifyPreferencePresenter extends PersonalCenterFlowPresenter<NotifyPreferenceLoader> implements INotifyPreferencePresenter {
    /**
     * Completed in onDestroy so that neither a load nor a save reports back after teardown.
     */
    private BehaviorSubject<BaseResponse> mBehaviorSubject = BehaviorSubject.create();


    @Override
    protected NotifyPreferenceLoader createLoader() {
        return new NotifyPreferenceLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBehaviorSubject.onComplete();
    }

    @Override
    public void getPushChannel() {
        // Takes no arguments, so which settings come back is decided by the loader.
        getLoader().getPushChannel()
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<NotifyChannelResponse>(this) {
                               @Override
                               public void onNext(BaseResponse<NotifyChannelResponse> baseResponse) {
                                   super.onNext(baseResponse);
                                   getActionListener().onAction("get_push_channel", baseResponse);
                               }
                           }
                );
    }


    @Override
    public void submitPushChannel(NotifyChannelResponse response) {
        // The untyped reply gives the listener no payload, only the response itself under
        // "submit_push_channel".
        getLoader().submitPushChannel(response)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<Void>(this) {
                               @Override
                               public void onNext(BaseResponse baseResponse) {
                                   super.onNext(baseResponse);
                                   getActionListener().onAction("submit_push_channel", baseResponse);
                               }
                           }
                );
    }
}
