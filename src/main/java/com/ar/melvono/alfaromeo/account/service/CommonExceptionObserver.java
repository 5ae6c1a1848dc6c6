/*
 * Observer for BaseResponse streams. After the base SimpleObserver handles an error, it passes the
 * throwable on as a "request_exception" action to the presenter it was built with.
 */
package com.ar.melvono.alfaromeo.account.service;

import android.support.annotation.CallSuper;

import com.tencent.cloud.iov.flow.presenter.IActionPresenter;
import com.tencent.cloud.iov.flow.presenter.impl.BaseFlowPresenter;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.util.rx.SimpleObserver;

public class CommonExceptionObserver<T> extends SimpleObserver<BaseResponse<T>> {

    private IActionPresenter mActionPresenter;
    private BaseFlowPresenter mBaseFlowPresenter;

    public CommonExceptionObserver(IActionPresenter actionPresenter) {
        mActionPresenter = actionPresenter;
    }

    public CommonExceptionObserver(BaseFlowPresenter baseFlowPresenter) {
        mBaseFlowPresenter = baseFlowPresenter;
    }

    @Override
    @CallSuper
    public void onError(Throwable e) {
        super.onError(e);

        // Each constructor sets only one presenter, so at most one is notified; if a null
        // presenter was passed, only the base handling runs.
        if (mActionPresenter != null) {
            mActionPresenter.onAction("request_exception", e);
        } else if (mBaseFlowPresenter != null) {
            mBaseFlowPresenter.onAction("request_exception", e);
        }
    }
}
