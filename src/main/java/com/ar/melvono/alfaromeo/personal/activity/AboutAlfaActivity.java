/*
 * Hosts one flow view: it is created once the base activity is set up, registered for lifecycle
 * events, and handed every activity result and permission result.
 */
package com.ar.melvono.alfaromeo.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ar.melvono.alfaromeo.personal.view.impl.AboutAlfaFlowView;
import com.tencent.cloud.uikit.ui.BaseIovActivity;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 关于Alfa Connect：版本、协议、检查升级；安装结果与存储权限结果交给 flow view
 */
public class AboutAlfaActivity extends BaseIovActivity {

    /**
     * Set in onCreate; both result callbacks below use it without a null check.
     */
    private AboutAlfaFlowView mFlowView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate() so it already holds false while the base class's
        // onCreate runs.
        fitsSystemWindows = false;
        super.onCreate(savedInstanceState);
        mFlowView = new AboutAlfaFlowView(this);
        getLifecycle().addObserver(mFlowView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mFlowView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions sorts the results into granted and denied lists and reports them to
        // mFlowView as its callback receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, mFlowView);
    }
}
