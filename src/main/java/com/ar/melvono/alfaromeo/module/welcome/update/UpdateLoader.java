package com.ar.melvono.alfaromeo.module.welcome.update;

import com.ar.melvono.alfaromeo.personal.modle.update.UpdateResponse;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Start-up update check. The answer reaches the observer on the main thread until
 * mBehaviorSubject completes.
 */
public class UpdateLoader extends com.ar.melvono.alfaromeo.personal.loader.UpdateLoader {

    public void checkUpdate(Observer<BaseResponse<UpdateResponse>> observer) {
        checkUpdate().takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
