/*
 * Base for the binding loaders shown here; its data observable is empty, so subscribing completes
 * at once with no item.
 */
package com.ar.melvono.alfaromeo.binding.loader;

import android.support.annotation.NonNull;

import com.tencent.cloud.iov.flow.loader.impl.BaseFlowLoader;

import io.reactivex.Observable;

//绑车模块 loader 基类，请求由子类各自的方法发出
public class BindingFlowLoader extends BaseFlowLoader<String> {

    @NonNull
    @Override
    protected Observable<String> getDataObservable() {
        return Observable.empty();
    }
}
