/*
 * Base for the personal-center loaders. It satisfies BaseFlowLoader<String> with an Observable
 * that completes without emitting, so subclasses only add their own request methods.
 */
package com.ar.melvono.alfaromeo.personal.loader;

import android.support.annotation.NonNull;

import com.tencent.cloud.iov.flow.loader.impl.BaseFlowLoader;

import io.reactivex.Observable;

public class PersonalCenterFlowLoader extends BaseFlowLoader<String> {

    @NonNull
    @Override
    protected Observable<String> getDataObservable() {
       return Observable.empty();
    }

}
