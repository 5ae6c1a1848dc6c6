package com.ar.melvono.alfaromeo.binding.service;

import android.app.Activity;

import com.ar.melvono.alfaromeo.binding.view.IBindingBaseView;
import com.ar.melvono.alfaromeo.uitl.RequestExceptionUtils;
import com.tencent.cloud.iov.common.flow.view.impl.BaseLoadingFlowView;
import com.tencent.cloud.iov.flow.presenter.IPresenter;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;

/**
 * Gives every binding flow view the same request-failure handling: the loading view is hidden and
 * the error message is shown as a toast.
 */
public abstract class BindingBaseLoadingFlowView<T extends IPresenter> extends BaseLoadingFlowView<T> implements IBindingBaseView {

    public BindingBaseLoadingFlowView(Activity activity) {
        super(activity);
    }

    public BindingBaseLoadingFlowView(Activity activity, IContentViewContainer containerFrame) {
        super(activity, containerFrame);
    }

    @Override
    public void onRequestException(Throwable throwable) {
        RequestExceptionUtils.handleException(this, throwable);
    }
}
