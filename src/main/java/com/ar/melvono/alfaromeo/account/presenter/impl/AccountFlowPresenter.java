package com.ar.melvono.alfaromeo.account.presenter.impl;

import com.ar.melvono.alfaromeo.account.service.CommonExceptionObserver;
import com.ar.melvono.alfaromeo.personal.loader.PersonalCenterFlowLoader;
import com.ar.melvono.alfaromeo.personal.presenter.impl.PersonalCenterFlowPresenter;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the account presenters. A request runs on io, its response comes back on the main
 * thread as the given action, a failure as "request_exception", and nothing comes back once the
 * presenter is destroyed.
 */
public abstract class AccountFlowPresenter extends PersonalCenterFlowPresenter<PersonalCenterFlowLoader> {

    @Override
    protected PersonalCenterFlowLoader createLoader() {
        return new PersonalCenterFlowLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getLoader().mBehaviorSubject.onComplete();
    }

    protected <T> void request(Observable<BaseResponse<T>> observable, final String action) {
        observable.subscribeOn(Schedulers.io())
                .takeUntil(getLoader().mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<T>(this) {
                    @Override
                    public void onNext(BaseResponse<T> response) {
                        super.onNext(response);
                        getActionListener().onAction(action, response);
                    }
                });
    }
}
