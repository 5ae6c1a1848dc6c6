/*
 * Order detail and payment screen run by a PayOrderDetailFlowView; besides observing the
 * lifecycle, the flow view receives every activity result this activity gets.
 */
package com.ar.melvono.alfaromeo.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.PayOrderDetailFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

/**
 * 订单详情与支付; 发票填写页的结果转给 flow view
 */
public class PayOrderDetailActivity extends BaseIovActivity {

    private PayOrderDetailFlowView mFlowView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        mFlowView = new PayOrderDetailFlowView(this);
        getLifecycle().addObserver(mFlowView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super whatever the requestCode or resultCode; the flow view decides
        // which result, such as the invoice form's, to act on.
        mFlowView.onActivityResult(requestCode, resultCode, data);
    }
}
