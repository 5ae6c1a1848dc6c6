package com.ar.melvono.alfaromeo.binding.presenter.impl;

import com.ar.melvono.alfaromeo.binding.loader.PinLoader;
import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.binding.modle.pin.PinRequest;
import com.ar.melvono.alfaromeo.binding.presenter.IPinPresenter;
import com.ar.melvono.alfaromeo.personal.observer.CommonExceptionObserver;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

//首次设置 PIN 码
public class PinPresenter extends BindingFlowPresenter<PinLoader> implements IPinPresenter {

    private BehaviorSubject<BaseResponse> mBehaviorSubject = BehaviorSubject.create();

    @Override
    protected PinLoader createLoader() {
        return new PinLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBehaviorSubject.onComplete();
    }

    @Override
    public void getChallenge() {
        getLoader().getChallenge()
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<ChallengeResponse>(this) {
                    @Override
                    public void onNext(BaseResponse<ChallengeResponse> action) {
                        super.onNext(action);
                        PinPresenter.this.getActionListener().onAction("PIN_GET_CHALLENGE", action);
                    }
                });
    }

    @Override
    public void setPin(PinRequest request) {
        getLoader().setPin(request)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<Void>(this) {
                    @Override
                    public void onNext(BaseResponse<Void> action) {
                        super.onNext(action);
                        PinPresenter.this.getActionListener().onAction("PIN_SET_PIN", action);
                    }
                });
    }
}
