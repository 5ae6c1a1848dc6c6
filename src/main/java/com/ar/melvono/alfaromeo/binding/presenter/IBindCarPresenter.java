/*
 * Declares the car binding steps: recognising a VIN, fetching car info, fetching stores and
 * submitting the binding. Each step takes its own request object and returns nothing.
 */
package com.ar.melvono.alfaromeo.binding.presenter;

import com.ar.melvono.alfaromeo.binding.modle.bind.BindCarRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.GetCarInfoRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.RecognitionVinRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.StoreRequest;
import com.tencent.cloud.iov.flow.presenter.IPresenter;

//绑定车辆
public interface IBindCarPresenter extends IPresenter {

    void recognitionVin(RecognitionVinRequest request);
    void getCarInfo(GetCarInfoRequest request);
    void getStore(StoreRequest request);
    void bindCar(BindCarRequest request);

}
