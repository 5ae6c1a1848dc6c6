package com.ar.melvono.alfaromeo.binding.presenter.impl;

import com.ar.melvono.alfaromeo.binding.modle.car.ChangeCarInfoRequest;
import com.ar.melvono.alfaromeo.binding.modle.car.IsPinExistResponse;
import com.ar.melvono.alfaromeo.binding.presenter.ICarPresenter;
import com.ar.melvono.alfaromeo.personal.observer.CommonExceptionObserver;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Vehicle list and detail: the car requests of AuthHomePresenter plus the PIN check and the
 * nickname/plate change.
 */
public class CarPresenter extends AuthHomePresenter implements ICarPresenter {

    private BehaviorSubject<BaseResponse> mBehaviorSubject = BehaviorSubject.create();

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBehaviorSubject.onComplete();
    }

    @Override
    public void isPinExist() {
        getLoader().isPinExist()
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<IsPinExistResponse>(this) {
                    @Override
                    public void onNext(BaseResponse<IsPinExistResponse> action) {
                        super.onNext(action);
                        CarPresenter.this.getActionListener().onAction("IS_PIN_EXIST", action);
                    }
                });
    }

    @Override
    public void changeCarInfo(ChangeCarInfoRequest request) {
        getLoader().changeCarInfo(request)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<Void>(this) {
                    @Override
                    public void onNext(BaseResponse<Void> action) {
                        super.onNext(action);
                        CarPresenter.this.getActionListener().onAction("CAR_CHANGE_CAR_INFO", action);
                    }
                });
    }
}
