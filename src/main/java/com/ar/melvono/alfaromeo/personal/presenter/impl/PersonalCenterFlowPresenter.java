/*
 * Base for the personal center presenters: it fixes the flow's item type to String and supplies a
 * plain observer for it.
 */
package com.ar.melvono.alfaromeo.personal.presenter.impl;

import com.ar.melvono.alfaromeo.personal.loader.PersonalCenterFlowLoader;
import com.tencent.cloud.iov.flow.presenter.impl.BaseFlowPresenter;
import com.tencent.cloud.iov.util.rx.SimpleObserver;

import io.reactivex.Observer;

/**
 * The type personal center flow presenter
 *
 * @param <LOADER> the type parameter
 */
public abstract class PersonalCenterFlowPresenter<LOADER extends PersonalCenterFlowLoader> extends BaseFlowPresenter<String, LOADER> {

    /**
     * Each call returns a new SimpleObserver for the String flow.
     */
    @Override
    protected Observer<String> createObserver() {
        return new SimpleObserver<>();
    }
}
