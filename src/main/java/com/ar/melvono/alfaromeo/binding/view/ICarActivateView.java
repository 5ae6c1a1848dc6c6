/*
 * Declares the callbacks for car activation: fetching an activation result, starting activation
 * and vehicle certification. Each has its own typed BaseResponse payload and an @Action string
 * that ICarActivateView$ActionDispatcher matches.
 */
package com.ar.melvono.alfaromeo.binding.view;

import com.ar.melvono.alfaromeo.binding.constant.BindingActionConst;
import com.ar.melvono.alfaromeo.binding.modle.bind.CarActivateResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.GetCarActivateResultResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.VehicleCertificationResponse;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

public interface ICarActivateView extends BindingActionConst.Normal {
    /**
     * The word order in the method name differs from GET_CAR_ACTIVATE_RESULT; routing depends on
     * the string, not the name.
     */
    @Action("GET_CAR_ACTIVATE_RESULT")
    void getActivateCarResult(BaseResponse<GetCarActivateResultResponse> result);

    @Action("CAR_ACTIVATE")
    void activateCar(BaseResponse<CarActivateResponse> result);

    @Action("VEHICLE_CERTIFICATION")
    void vehicleCertification(BaseResponse<VehicleCertificationResponse> result);
}
