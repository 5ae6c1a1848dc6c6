/*
 * Exposes the three ignition-activation calls of the CarActivateRepository singleton as cold
 * observables subscribed on the io scheduler. activateCar answers with a platformResponseId, which
 * the other two calls take as an argument together with the same VIN. That id has to come from an
 * activateCar response before those two calls can be made.
 */
package com.ar.melvono.alfaromeo.binding.loader;

import com.ar.melvono.alfaromeo.binding.modle.bind.CarActivateResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.GetCarActivateResultResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.VehicleCertificationRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.VehicleCertificationResponse;
import com.ar.melvono.alfaromeo.binding.repo.bind.activate.CarActivateRepository;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

//点火激活
public class CarActivateLoader extends BindingFlowLoader {

    public Observable<BaseResponse<CarActivateResponse>> activateCar(String vin) {
        return CarActivateRepository.getInstance().activateCar(vin).subscribeOn(Schedulers.io());
    }

    /**
     * The status in the result is a plain String, so the caller compares it exactly and may call
     * this repeatedly while it is neither outcome.
     */
    public Observable<BaseResponse<GetCarActivateResultResponse>> getActivateCarResult(String vin, String platformResponseId) {
        return CarActivateRepository.getInstance().getActivateCarResult(vin, platformResponseId).subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<VehicleCertificationResponse>> vehicleCertification(VehicleCertificationRequest request) {
        return CarActivateRepository.getInstance().vehicleCertification(request).subscribeOn(Schedulers.io());
    }
}
