/*
 * Base observer that logs each callback under a per-subclass tag; the @CallSuper methods expect
 * overriding subclasses to call through so the logging still runs.
 */
package com.tencent.cloud.iov.util.rx;

import android.support.annotation.CallSuper;

import com.tencent.mars.xlog.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SimpleObserver<T> implements Observer<T> {
    private final String mTag;
    public SimpleObserver() {
        // An anonymous subclass has an empty simple name, so its tag is only the prefix.
        mTag = "SimpleObserver_" + getClass().getSimpleName();
    }

    @Override
    @CallSuper
    public void onSubscribe(Disposable d) {
        Log.d(mTag, "onSubscribe() called with: d = [" + d + "]");
    }

    @Override
    @CallSuper
    public void onNext(T t) {
        Log.d(mTag, "onNext() called with: t = [" + t + "]");
    }

    @Override
    @CallSuper
    public void onError(Throwable e) {
        Log.e(mTag, "onError: " + e);
    }

    @Override
    @CallSuper
    public void onComplete() {
        Log.d(mTag, "onComplete() called");
    }
}
