/*
 * Wraps the vehicle activation endpoints behind a lazily created singleton. The singleton builds
 * one CarActivateService from the base URL and forwards each call to it unchanged. Activation is
 * started with a VIN, and its result is read with the VIN plus a platform response id.
 * Connected-car certification goes through a separate request body.
 */
package com.ar.melvono.alfaromeo.binding.repo.bind.activate;

import com.ar.melvono.alfaromeo.binding.modle.bind.CarActivateResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.GetCarActivateResultResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.VehicleCertificationRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.VehicleCertificationResponse;
import com.tencent.cloud.iov.kernel.constant.ApiConst;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.kernel.service.ServiceGenerator;

import io.reactivex.Observable;

public class CarActivateRepository {

    private final CarActivateService mService;

    /**
     * Volatile, paired with the locked second null check in getInstance, so that concurrent first
     * callers end up sharing a single, fully built instance.
     */
    private static volatile CarActivateRepository sInstance;

    public static CarActivateRepository getInstance() {
        if (sInstance == null) {
            synchronized (CarActivateRepository.class) {
                if (sInstance == null) {
                    sInstance = new CarActivateRepository();
                }
            }
        }
        return sInstance;
    }


    private CarActivateRepository() {
        mService = ServiceGenerator.createService(CarActivateService.class, ApiConst.getBaseUrl());
    }


    public Observable<BaseResponse<CarActivateResponse>> activateCar(String vin) {
        return mService.activateCar(vin);
    }

    /**
     * Both strings are passed through as given; the service sends them as request headers, not as
     * body or query fields.
     */
    public Observable<BaseResponse<GetCarActivateResultResponse>> getActivateCarResult(String vin, String platformResponseId) {
        return mService.getActivateCarResult(vin,platformResponseId);
    }

    public Observable<BaseResponse<VehicleCertificationResponse>> vehicleCertification(VehicleCertificationRequest request) {
        return mService.vehicleCertification(request);
    }

}
