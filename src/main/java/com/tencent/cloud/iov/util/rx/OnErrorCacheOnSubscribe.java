/*
 * Converts a stream of Notification items back into plain values, with one special case: an error
 * notification that an upstream BehaviorSubject already holds when the subscription starts.
 * doOnSubscribe records that case in mIsErrorOnSubscribe. map then replaces that stale error with
 * the cache subject's latest value, or ends the stream quietly if the cache has none.
 * onErrorResumeNext unwraps the marker exceptions thrown from map. The flag is a single field, so
 * every subscription made through the same instance shares it.
 */
package com.tencent.cloud.iov.util.rx;

import com.tencent.mars.xlog.Log;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

public class OnErrorCacheOnSubscribe<T> implements ObservableTransformer<Notification<T>, T> {
    private static final String TAG = "OnErrorCacheOnSubscribe";
    private final BehaviorSubject<T> mCacheSubject;
    /**
     * Set at subscribe time and cleared by the first notification that reaches map, so only the
     * replayed one gets the cache treatment.
     */
    private boolean mIsErrorOnSubscribe = false;

    public OnErrorCacheOnSubscribe(BehaviorSubject<T> cacheSubject) {
        mCacheSubject = cacheSubject;
    }

    @Override
    public ObservableSource<T> apply(Observable<Notification<T>> upstream) {
        return upstream.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // Only a BehaviorSubject can expose a replayed value here; for other upstreams the
                // flag is left as it was.
                if (upstream instanceof BehaviorSubject) {
                    BehaviorSubject subject = (BehaviorSubject) upstream;
                    mIsErrorOnSubscribe =
                            subject.hasValue() && ((Notification) subject.getValue()).isOnError();
                }
                Log.d(TAG, "OnErrorCacheOnSubscribe doOnSubscribe: mIsErrorOnSubscribe = " + mIsErrorOnSubscribe);
            }
        }).map(new Function<Notification<T>, T>() {
            @Override
            public T apply(Notification<T> notification) throws Exception {
                if (notification.isOnNext()) {
                    mIsErrorOnSubscribe = false;
                    return notification.getValue();
                } else {
                    // A completion notification also lands here; its getError is null, so with the
                    // flag off the stream ends empty.
                    if (!mIsErrorOnSubscribe) {
                        throw new WrappedException(notification.getError());
                    }
                    mIsErrorOnSubscribe = false;
                    // Example: the subject held an error at subscribe and the cache holds "v", so
                    // the subscriber receives "v" instead of the error.
                    if (mCacheSubject != null && mCacheSubject.hasValue()){
                        return mCacheSubject.getValue();
                    }
                    throw new WrappedException();
                }
            }
        }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends T>>() {
            @Override
            public ObservableSource<? extends T> apply(Throwable e) throws Exception {
                // A null actual becomes a plain completion, while errors raised outside map pass
                // through unchanged.
                if (e instanceof WrappedException) {
                    Throwable actual = ((WrappedException) e).getActual();
                    if (actual == null) {
                        return Observable.empty();
                    } else {
                        return Observable.error(actual);
                    }
                } else {
                    return Observable.error(e);
                }
            }
        });
    }

    /**
     * Lets map ask for either a real error or a quiet completion, since map can only return a
     * value or throw.
     */
    private static class WrappedException extends RuntimeException {
        public WrappedException() {
            this(null);
        }
        public WrappedException(Throwable e) {
            this.mActual = e;
        }
        public Throwable getActual() {
            return mActual;
        }

        private Throwable mActual;
    }
}
