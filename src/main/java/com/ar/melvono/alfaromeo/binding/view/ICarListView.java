/*
 * Declares the callbacks for the car list, default-car changes and the PIN-existence check, each
 * bound by @Action to the string ICarListView$ActionDispatcher matches.
 */
package com.ar.melvono.alfaromeo.binding.view;

import com.ar.melvono.alfaromeo.binding.constant.BindingActionConst;
import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.ar.melvono.alfaromeo.binding.modle.car.IsPinExistResponse;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

public interface ICarListView extends BindingActionConst.Normal {

    @Action(value = "CAR_GET_CAR_LIST")
    void getCarList(BaseResponse<CarListResponse> result);

    @Action(value = "CAR_CHANGE_DEFAULT_CAR")
    void changeDefaultCar(BaseResponse result);

    /**
     * The dispatcher calls this capitalised name exactly as written, so renaming the method means
     * changing the dispatcher too.
     */
    @Action("IS_PIN_EXIST")
    void IsPinExist(BaseResponse<IsPinExistResponse> result);

}
