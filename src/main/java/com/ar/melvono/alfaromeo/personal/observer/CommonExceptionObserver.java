/*
 * Observes BaseResponse results and, on error, forwards the Throwable as a "request_exception"
 * action to whichever presenter it was built with. Success handling is left to SimpleObserver or
 * subclasses.
 */
package com.ar.melvono.alfaromeo.personal.observer;

import android.support.annotation.CallSuper;

import com.tencent.cloud.iov.flow.presenter.IActionPresenter;
import com.tencent.cloud.iov.flow.presenter.impl.BaseFlowPresenter;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.util.rx.SimpleObserver;

public class CommonExceptionObserver<T> extends SimpleObserver<BaseResponse<T>> {

    private IActionPresenter mActionPresenter;

    /**
     * Each constructor sets only one of the two presenter fields; the other stays null.
     */
    private BaseFlowPresenter mBaseFlowPresenter;

    public CommonExceptionObserver(IActionPresenter actionPresenter) {
        this.mActionPresenter = actionPresenter;
    }

    public CommonExceptionObserver(BaseFlowPresenter baseFlowPresenter) {
        this.mBaseFlowPresenter = baseFlowPresenter;
    }

    @CallSuper
    @Override
    public void onError(Throwable t) {
        super.onError(t);
        if (mActionPresenter != null) {
            mActionPresenter.onAction("request_exception", t);
        } else if (mBaseFlowPresenter != null) {
            mBaseFlowPresenter.onAction("request_exception", t);
        }
    }
}
