/*
 * Abstract base for account screens that joins the loading-capable flow view with
 * IAccountBaseView. Both constructors pass straight through to BaseLoadingFlowView, and the shared
 * request-exception handler delegates to RequestExceptionUtils, which hides the loading view and
 * toasts the error text.
 */
package com.ar.melvono.alfaromeo.account.view.impl;

import android.app.Activity;

import com.ar.melvono.alfaromeo.account.util.RequestExceptionUtils;
import com.ar.melvono.alfaromeo.account.view.IAccountBaseView;
import com.tencent.cloud.iov.common.flow.view.impl.BaseLoadingFlowView;
import com.tencent.cloud.iov.flow.presenter.IPresenter;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;

public abstract class AccountBaseLoadingFlowView<T extends IPresenter> extends BaseLoadingFlowView<T> implements IAccountBaseView {
    public AccountBaseLoadingFlowView(Activity activity) {
        super(activity);
    }

    public AccountBaseLoadingFlowView(Activity activity, IContentViewContainer containerFrame) {
        super(activity, containerFrame);
    }

    @Override
    public void onRequestException(Throwable e) {
        RequestExceptionUtils.handleException(this, e);
    }
}
