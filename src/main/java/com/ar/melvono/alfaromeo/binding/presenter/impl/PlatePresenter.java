package com.ar.melvono.alfaromeo.binding.presenter.impl;

import com.ar.melvono.alfaromeo.binding.loader.PlateLoader;
import com.ar.melvono.alfaromeo.binding.modle.bind.PlateResponse;
import com.ar.melvono.alfaromeo.binding.presenter.IPlatePresenter;
import com.ar.melvono.alfaromeo.personal.observer.CommonExceptionObserver;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

//车牌省份与字母
public class PlatePresenter extends BindingFlowPresenter<PlateLoader> implements IPlatePresenter {

    private BehaviorSubject<BaseResponse> mBehaviorSubject = BehaviorSubject.create();

    @Override
    protected PlateLoader createLoader() {
        return new PlateLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBehaviorSubject.onComplete();
    }

    @Override
    public void getPlateList() {
        getLoader().getPlateList()
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<List<PlateResponse>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<PlateResponse>> action) {
                        super.onNext(action);
                        PlatePresenter.this.getActionListener().onAction("CAR_GET_PLATE_LIST", action);
                    }
                });
    }
}
