package com.ar.melvono.alfaromeo.binding.presenter.impl;

import com.ar.melvono.alfaromeo.binding.loader.BindingFlowLoader;
import com.tencent.cloud.iov.flow.presenter.impl.BaseFlowPresenter;
import com.tencent.cloud.iov.util.rx.SimpleObserver;

import io.reactivex.Observer;

/**
 * Base of the binding presenters: results go to the view through getActionListener, so the base
 * flow's own String stream only gets an empty observer.
 */
public abstract class BindingFlowPresenter<LOADER extends BindingFlowLoader> extends BaseFlowPresenter<String, LOADER> {

    @Override
    protected Observer<String> createObserver() {
        return new SimpleObserver<>();
    }
}
