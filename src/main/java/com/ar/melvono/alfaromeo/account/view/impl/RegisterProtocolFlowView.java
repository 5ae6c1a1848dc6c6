package com.ar.melvono.alfaromeo.account.view.impl;

import android.app.Activity;

import com.ar.melvono.alfaromeo.account.R;
import com.tencent.cloud.iov.flow.presenter.IPresenter;
import com.tencent.cloud.iov.flow.view.impl.BaseFlowView;

/**
 * The user agreement and privacy policy as a plain page; it loads nothing.
 */
public class RegisterProtocolFlowView extends BaseFlowView<IPresenter> {

    public RegisterProtocolFlowView(Activity activity) {
        super(activity);
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setContentView(R.layout.register_protocol_activity);
    }
}
