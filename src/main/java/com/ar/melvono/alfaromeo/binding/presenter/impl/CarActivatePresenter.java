package com.ar.melvono.alfaromeo.binding.presenter.impl;

import com.ar.melvono.alfaromeo.binding.loader.CarActivateLoader;
import com.ar.melvono.alfaromeo.binding.modle.bind.CarActivateResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.GetCarActivateResultResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.VehicleCertificationRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.VehicleCertificationResponse;
import com.ar.melvono.alfaromeo.binding.presenter.ICarActivatePresenter;
import com.ar.melvono.alfaromeo.personal.observer.CommonExceptionObserver;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

//点火激活：发起、查询结果、车辆认证
public class CarActivatePresenter extends BindingFlowPresenter<CarActivateLoader> implements ICarActivatePresenter {

    private BehaviorSubject<BaseResponse> mBehaviorSubject = BehaviorSubject.create();

    @Override
    protected CarActivateLoader createLoader() {
        return new CarActivateLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBehaviorSubject.onComplete();
    }

    @Override
    public void activateCar(String vin) {
        getLoader().activateCar(vin)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<CarActivateResponse>(this) {
                    @Override
                    public void onNext(BaseResponse<CarActivateResponse> action) {
                        super.onNext(action);
                        CarActivatePresenter.this.getActionListener().onAction("CAR_ACTIVATE", action);
                    }
                });
    }

    @Override
    public void getActivateCarResult(String vin, String platformResponseId) {
        getLoader().getActivateCarResult(vin, platformResponseId)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<GetCarActivateResultResponse>(this) {
                    @Override
                    public void onNext(BaseResponse<GetCarActivateResultResponse> action) {
                        super.onNext(action);
                        CarActivatePresenter.this.getActionListener().onAction("GET_CAR_ACTIVATE_RESULT", action);
                    }
                });
    }

    @Override
    public void vehicleCertification(VehicleCertificationRequest request) {
        getLoader().vehicleCertification(request)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<VehicleCertificationResponse>(this) {
                    @Override
                    public void onNext(BaseResponse<VehicleCertificationResponse> action) {
                        super.onNext(action);
                        CarActivatePresenter.this.getActionListener().onAction("VEHICLE_CERTIFICATION", action);
                    }
                });
    }
}
