package com.tencent.cloud.iov.flow.loader.impl;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Supplies a presenter's data stream. mBehaviorSubject is a stop signal for takeUntil that the
 * owner completes when it is done with the loader.
 */
public abstract class BaseFlowLoader<T> {

    public BehaviorSubject mBehaviorSubject = BehaviorSubject.create();

    @NonNull
    protected abstract Observable<T> getDataObservable();

    public Observable<T> load() {
        return getDataObservable();
    }
}
