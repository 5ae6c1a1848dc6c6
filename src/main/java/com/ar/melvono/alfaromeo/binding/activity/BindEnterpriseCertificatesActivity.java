/*
 * Hosts BindEnterpriseCertificatesFlowView and relays two kinds of callbacks to it: the results of
 * activities it started, and the outcome of runtime permission requests, which EasyPermissions
 * dispatches to the view.
 */
package com.ar.melvono.alfaromeo.binding.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.binding.view.impl.BindEnterpriseCertificatesFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 企业实名认证
 */
public class BindEnterpriseCertificatesActivity extends BaseIovActivity {

    private BindEnterpriseCertificatesFlowView mFlowView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is in place when the base activity's onCreate
        // runs.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        mFlowView = new BindEnterpriseCertificatesFlowView(this);
        getLifecycle().addObserver(mFlowView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flow view cannot get results by itself, so each result is handed to it after the
        // base handling.
        mFlowView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions reports granted and denied permissions to mFlowView as its receiver;
        // without this line the view never learns the outcome of a request.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, mFlowView);
    }
}
