/*
 * Declares the car actions of the authentication home screen: listing cars for an auth type,
 * loading one car's detail, switching the default car, unbinding a car and querying the auth type.
 */
package com.ar.melvono.alfaromeo.binding.presenter;

import com.ar.melvono.alfaromeo.binding.modle.bind.AuthTypeRequest;
import com.ar.melvono.alfaromeo.binding.modle.car.CarDinRequest;
import com.ar.melvono.alfaromeo.binding.modle.car.UnbindCommonCarRequest;
import com.ar.melvono.alfaromeo.binding.modle.car.UnbindTelematicsRequest;
import com.ar.melvono.alfaromeo.binding.modle.car.UnbindUsedCarRequest;
import com.tencent.cloud.iov.flow.presenter.IPresenter;

public interface IAuthHomePresenter extends IPresenter {

    void getCarList(int authType);

    void getCarDetail(CarDinRequest request);

    void changeDefaultCar(CarDinRequest request);

    /**
     * Unbinding is overloaded on three request classes. The argument's static type picks the
     * variant at compile time, so a null literal argument would be ambiguous.
     */
    void unbindCar(UnbindCommonCarRequest request);
    void unbindCar(UnbindTelematicsRequest request);
    void unbindCar(UnbindUsedCarRequest request);

    void getAuthType(AuthTypeRequest request);

}
