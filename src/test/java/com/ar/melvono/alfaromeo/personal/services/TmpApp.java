package com.ar.melvono.alfaromeo.personal.services;

import android.app.Application;

import com.tencent.cloud.iov.action.ActionManager;
import com.tencent.cloud.iov.action.AnnotationActionHandler;
import com.tencent.cloud.iov.kernel.IovKernel;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ResourcesUtils;
import com.tencent.cloud.iov.util.image.ImageUtils;
import com.tencent.cloud.iov.util.lifecycle.ActivityStackManager;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;

// TEMPORARY until AlfCarApplication starts under Robolectric
public class TmpApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        IovKernel.init(this);
        IovKernel.setCompanyId(2);
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
        TXSharedPreferencesUtils.init(this);
        ResourcesUtils.init(this);
        ActionManager.initActionHandler(new AnnotationActionHandler());
        Router.init(this);
        ImageUtils.init(this);
    }
}
