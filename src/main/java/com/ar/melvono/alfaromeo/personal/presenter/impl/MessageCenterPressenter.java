/*
 * Loads the car list, and the reminder count for each car, through a MessageLoader, passing each
 * reply to the action listener on the Android main thread. Requests are chained through takeUntil
 * on one BehaviorSubject that onDestroy completes, so replies that arrive later are dropped.
 * Before a count reply is reported, it is tagged with the din it was requested for.
 */
package com.ar.melvono.alfaromeo.personal.presenter.impl;

import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.ar.melvono.alfaromeo.personal.loader.MessageLoader;
import com.ar.melvono.alfaromeo.personal.modle.message.CarRemindCountResponse;
import com.ar.melvono.alfaromeo.personal.observer.CommonExceptionObserver;
import com.ar.melvono.alfaromeo.personal.presenter.IMessageCenterPresenter;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

public class MessageCenterPressenter extends PersonalCenterFlowPresenter<MessageLoader>
        implements IMessageCenterPresenter {
    /**
     * Never emits; its only use is to be completed in onDestroy.
     */
    private BehaviorSubject<BaseResponse> mBehaviorSubject = BehaviorSubject.create();

    @Override
    protected MessageLoader createLoader() {
        return new MessageLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBehaviorSubject.onComplete();;
    }

    @Override
    public void getCarList() {
        // Unlike FlowPresenter's paged getCarList, this takes no page and reports under
        // "GET_CAR_LIST".
        getLoader().getCarList().takeUntil(mBehaviorSubject).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<CarListResponse>(this){
                    @Override
                    public void onNext(BaseResponse<CarListResponse> response) {
                        super.onNext(response);
                        getActionListener().onAction("GET_CAR_LIST", response);
                    }
                });
    }

    @Override
    public void getCarRemindCount(String din) {
        getLoader().getCarRemindCount(din).takeUntil(mBehaviorSubject).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<CarRemindCountResponse>(this){
                    @Override
                    public void onNext(BaseResponse<CarRemindCountResponse> response) {
                        super.onNext(response);
                        // The requested din is stamped onto the count so the listener can match
                        // counts to cars when several requests are in flight. An error reply
                        // carries no data.
                        if (response.getData() != null) {
                            // setDin replaces whatever din the reply held. Example: if counts are
                            // requested for dins A and B, each reply comes back tagged with its
                            // own din whichever arrives first, because each observer captures its
                            // own din argument.
                            response.getData().setDin(din);
                        }
                        getActionListener().onAction("GET_CAR_REMIND_COUNT", response);
                    }
                });
    }

}
