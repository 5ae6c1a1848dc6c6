package com.ar.melvono.alfaromeo.binding.presenter.impl;

import com.ar.melvono.alfaromeo.binding.loader.AuthPersonageLoader;
import com.ar.melvono.alfaromeo.binding.modle.bind.CallNumberResponse;
import com.ar.melvono.alfaromeo.binding.presenter.IInitSIMPresenter;
import com.ar.melvono.alfaromeo.personal.observer.CommonExceptionObserver;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

//车联网环境初始化与客服电话
public class InitSIMPresenter extends BindingFlowPresenter<AuthPersonageLoader> implements IInitSIMPresenter {

    private BehaviorSubject<BaseResponse> mBehaviorSubject = BehaviorSubject.create();

    @Override
    protected AuthPersonageLoader createLoader() {
        return new AuthPersonageLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBehaviorSubject.onComplete();
    }

    @Override
    public void initSIM(String din) {
        getLoader().initSIM(din)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<Void>(this) {
                    @Override
                    public void onNext(BaseResponse<Void> action) {
                        super.onNext(action);
                        InitSIMPresenter.this.getActionListener().onAction("AUTH_INIT_SIM", action);
                    }
                });
    }

    @Override
    public void getCall() {
        getLoader().getCall()
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<CallNumberResponse>(this) {
                    @Override
                    public void onNext(BaseResponse<CallNumberResponse> action) {
                        super.onNext(action);
                        InitSIMPresenter.this.getActionListener().onAction("AUTH_GET_CALL", action);
                    }
                });
    }
}
