/*
 * Declares car management actions. These are the same listing, detail, default car, unbind and
 * auth type methods as the auth home contract, plus a PIN existence check and a car info change.
 * It redeclares the shared methods rather than extending that interface.
 */
package com.ar.melvono.alfaromeo.binding.presenter;

import com.ar.melvono.alfaromeo.binding.modle.bind.AuthTypeRequest;
import com.ar.melvono.alfaromeo.binding.modle.car.CarDinRequest;
import com.ar.melvono.alfaromeo.binding.modle.car.ChangeCarInfoRequest;
import com.ar.melvono.alfaromeo.binding.modle.car.UnbindCommonCarRequest;
import com.ar.melvono.alfaromeo.binding.modle.car.UnbindTelematicsRequest;
import com.ar.melvono.alfaromeo.binding.modle.car.UnbindUsedCarRequest;
import com.tencent.cloud.iov.flow.presenter.IPresenter;

public interface ICarPresenter extends IPresenter {

    void getCarList(int authType);

    /**
     * Takes no argument, so whatever it checks must be resolved by the implementation itself.
     */
    void isPinExist();

    void getCarDetail(CarDinRequest request);

    void changeDefaultCar(CarDinRequest request);

    /**
     * Three unbind overloads keyed on request type, with the same signatures as the auth home
     * contract.
     */
    void unbindCar(UnbindCommonCarRequest request);

    void unbindCar(UnbindTelematicsRequest request);

    void unbindCar(UnbindUsedCarRequest request);

    void changeCarInfo(ChangeCarInfoRequest carInfoRequest);

    void getAuthType(AuthTypeRequest request);
}
