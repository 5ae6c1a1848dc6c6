/*
 * Personal center screen: a PersonalCenterFlowView built in onCreate observes this activity's
 * lifecycle and supplies the page.
 */
package com.ar.melvono.alfaromeo.personal.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.PersonalCenterFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 个人中心
 */
public class PersonalCenterActivity extends BaseIovActivity {

    private PersonalCenterFlowView mFlowView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        mFlowView = new PersonalCenterFlowView(this);
        // Registered inside onCreate, the flow view still receives ON_CREATE and each later event.
        getLifecycle().addObserver(mFlowView);
    }
}
