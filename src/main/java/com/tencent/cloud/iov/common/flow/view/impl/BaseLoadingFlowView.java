/*
 * Holds at most one ProgressDialog per view. It is created on first use, cannot be dismissed by
 * back or an outside touch, and repeated show or hide calls are harmless. onDestroy dismisses it
 * after the presenter has been destroyed, so no dialog stays on the finishing activity.
 */
package com.tencent.cloud.iov.common.flow.view.impl;

import android.app.Activity;
import android.app.ProgressDialog;

import com.tencent.cloud.iov.flow.presenter.IPresenter;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.flow.view.impl.BaseFlowView;

/**
 * A flow view that can block its screen with a progress dialog while a request runs.
 */
public abstract class BaseLoadingFlowView<P extends IPresenter> extends BaseFlowView<P> {

    private ProgressDialog mLoadingDialog;

    public BaseLoadingFlowView(Activity activity) {
        super(activity);
    }

    public BaseLoadingFlowView(Activity activity, IContentViewContainer container) {
        super(activity, container);
    }

    public void showLoadingView() {
        // Created on first show with the view's activity, then reused.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(getActivity());
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        // Repeated calls do not stack dialogs.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoadingView() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoadingView();
    }
}
