package com.ar.melvono.alfaromeo.binding.presenter.impl;

import com.ar.melvono.alfaromeo.binding.loader.BindCarLoader;
import com.ar.melvono.alfaromeo.binding.modle.bind.BindCarProgressRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.BindCarProgressResponse;
import com.ar.melvono.alfaromeo.binding.presenter.IBindCarProgressPresenter;
import com.ar.melvono.alfaromeo.personal.observer.CommonExceptionObserver;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

//绑定车辆进度
public class BindCarProgressPresenter extends BindingFlowPresenter<BindCarLoader> implements IBindCarProgressPresenter {

    private BehaviorSubject<BaseResponse> mBehaviorSubject = BehaviorSubject.create();

    @Override
    protected BindCarLoader createLoader() {
        return new BindCarLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBehaviorSubject.onComplete();
    }

    @Override
    public void getBindCarProgress(BindCarProgressRequest request) {
        getLoader().getBindCarProgress(request)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<BindCarProgressResponse>(this) {
                    @Override
                    public void onNext(BaseResponse<BindCarProgressResponse> action) {
                        super.onNext(action);
                        BindCarProgressPresenter.this.getActionListener().onAction("BIND_GET_BIND_CAR_PROGRESS", action);
                    }
                });
    }
}
