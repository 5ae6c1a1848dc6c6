/*
 * Leaves items and completion untouched and rewrites only errors. An HttpException with status 500
 * or above becomes a ServerException carrying its code and message. Every other error, 4xx ones
 * included, passes on unchanged.
 */
package com.tencent.cloud.iov.kernel.service.interceptor;

import com.tencent.cloud.iov.kernel.service.exception.ServerException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import retrofit2.HttpException;

/**
 * Passes items through; an HTTP 5xx error becomes a ServerException.
 */
public class ExceptionTransformer<T> implements ObservableTransformer<T, T> {

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.onErrorResumeNext(new Function<Throwable, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(Throwable throwable) {
                // Example: a 503 becomes ServerException(503, message), while a 404 stays an
                // HttpException.
                if (throwable instanceof HttpException && ((HttpException) throwable).code() >= 500) {
                    HttpException e = (HttpException) throwable;
                    return Observable.error(new ServerException(e.code(), e.message()));
                }
                return Observable.error(throwable);
            }
        });
    }
}
