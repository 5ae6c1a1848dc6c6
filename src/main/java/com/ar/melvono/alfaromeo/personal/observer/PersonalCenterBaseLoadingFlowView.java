/*
 * Base loading view for personal-center screens that meets IPersonalCenterBaseView's
 * onRequestException by handing the error to RequestExceptionUtils. Subclasses supply the
 * presenter type T and the rest of the view.
 */
package com.ar.melvono.alfaromeo.personal.observer;

import android.app.Activity;

import com.ar.melvono.alfaromeo.personal.view.IPersonalCenterBaseView;
import com.tencent.cloud.iov.common.flow.view.impl.BaseLoadingFlowView;
import com.tencent.cloud.iov.flow.presenter.IPresenter;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;

public abstract class PersonalCenterBaseLoadingFlowView<T extends IPresenter> extends BaseLoadingFlowView<T> implements IPersonalCenterBaseView {


    public PersonalCenterBaseLoadingFlowView(Activity activity) {
        super(activity);
    }

    public PersonalCenterBaseLoadingFlowView(Activity activity, IContentViewContainer container) {
        super(activity, container);
    }


    @Override
    public void onRequestException(Throwable throwable) {
        // Passes itself as the BaseLoadingFlowView, so the helper can reach both its loading view
        // and its activity.
        RequestExceptionUtils.handleException(this,throwable);
    }
}
