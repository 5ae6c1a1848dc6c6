/*
 * Requests a vehicle's reminder count and pages of control and notification messages, and deletes
 * messages, each through the message list loader. Every request follows the same path: the
 * loader's observable is cut off by the lifecycle subject, switched to the Android main thread,
 * and its reply is handed to the action listener under a fixed action name. The subject is
 * completed in onDestroy, which ends any request still in flight so no reply reaches the listener
 * after teardown.
 */
package com.ar.melvono.alfaromeo.personal.presenter.impl;

import com.ar.melvono.alfaromeo.personal.loader.MessageListLoader;
import com.ar.melvono.alfaromeo.personal.modle.message.CarRemindCountResponse;
import com.ar.melvono.alfaromeo.personal.modle.message.MessageCenterNotifyResponse;
import com.ar.melvono.alfaromeo.personal.modle.message.MessageControlResponse;
import com.ar.melvono.alfaromeo.personal.observer.CommonExceptionObserver;
import com.ar.melvono.alfaromeo.personal.presenter.IMessageListPresenter;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

/**
 * The type Message list pressenter.
 */
public class MessageListPressenter extends PersonalCenterFlowPresenter<MessageListLoader> implements IMessageListPresenter {

    /**
     * Lifecycle signal shared by every request. It never emits an item here, so only its
     * completion matters to takeUntil. Once completed, a BehaviorSubject replays that completion
     * to later subscribers, so a request started after onDestroy ends at once.
     */
    private BehaviorSubject<BaseResponse> mBehaviorSubject = BehaviorSubject.create();

    @Override
    protected MessageListLoader createLoader() {
        return new MessageListLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown. Completing the subject makes each takeUntil stage dispose
        // its upstream and complete.
        mBehaviorSubject.onComplete();
    }

    @Override
    public void getCarRemindCount(final String din) {
        // The din is captured as final so the observer can attach it to the reply when it arrives,
        // for example din "D1" ends up in setDin("D1").
        getLoader().getCarRemindCount(din)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<CarRemindCountResponse>(this) {
                    @Override
                    public void onNext(BaseResponse<CarRemindCountResponse> baseResponse) {
                        super.onNext(baseResponse);
                        // Stamps the requested din onto the payload so the listener knows which
                        // vehicle the count belongs to; an error reply carries no data.
                        if (baseResponse.getData() != null) {
                            baseResponse.getData().setDin(din);
                        }
                        // The reply is forwarded even when its payload is null, so the listener
                        // must allow for that.
                        getActionListener().onAction("GET_CAR_REMIND_COUNT", baseResponse);
                    }
                });
    }

    @Override
    public void getControlMsgList(String din, int pageNum, long queryTime) {
        // pageNum and queryTime are passed to the loader unchanged, with no check here.
        getLoader().getControlMsgList(din, pageNum, queryTime)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<List<MessageControlResponse>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<MessageControlResponse>> baseResponse) {
                        super.onNext(baseResponse);
                        // The listener tells the two list replies apart only by these action
                        // strings, so they must match its keys exactly.
                        getActionListener().onAction("GET_CONTROL_MSG_LIST", baseResponse);
                    }
                });
    }

    @Override
    public void getNotifyMsgList(String din, int pageNum, long queryTime) {
        getLoader().getNotifyMsgList(din, pageNum, queryTime)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<List<MessageCenterNotifyResponse>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<MessageCenterNotifyResponse>> baseResponse) {
                        super.onNext(baseResponse);
                        getActionListener().onAction("GET_NOTIFY_MSG_LIST", baseResponse);
                    }
                });
    }

    @Override
    public void delectMsg(String msgId, String msgType) {
        // The reply has no typed payload, so the observer is raw and the listener receives the
        // untyped response as it is.
        getLoader().delectMsg(msgId, msgType)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<Void>(this) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        getActionListener().onAction("DELECT_MSG", baseResponse);
                    }
                });
    }
}
