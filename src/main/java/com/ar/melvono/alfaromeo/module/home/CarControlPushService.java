/*
 * Turns TXPushManager pushes for module 1 into an RxJava stream of content strings. The single
 * instance registers its listener when first created and forwards every received content to a
 * PublishSubject, so subscribers see only pushes that arrive after they subscribe.
 */
package com.ar.melvono.alfaromeo.module.home;

import com.tencent.cloud.iov.push.TXPushListener;
import com.tencent.cloud.iov.push.TXPushManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * 控车推送服务，用来获取控车的结果
 */
public class CarControlPushService {

    private static CarControlPushService sInstance;

    private static final int MODULE_ID = 1;

    private PublishSubject<String> mPushSubject = PublishSubject.create();

    public static CarControlPushService getInstance() {
        if (sInstance == null) {
            synchronized (CarControlPushService.class) {
                if (sInstance == null) {
                    sInstance = new CarControlPushService();
                }
            }
        }
        return sInstance;
    }

    private CarControlPushService() {
        TXPushListener pushListener = new TXPushListener() {
            @Override
            public void onReceiveCallback(String content) {
                mPushSubject.onNext(content);
            }
        };
        // The listener is registered once per instance and is never removed in this class.
        TXPushManager.getInstance().addListener(MODULE_ID, pushListener);
    }

    public Observable<String> getPushObservable() {
        return mPushSubject;
    }
}
