/*
 * Declares the callbacks for car-list, unbind and auth-type results, each tied by @Action to the
 * string IAuthHomeView$ActionDispatcher matches.
 */
package com.ar.melvono.alfaromeo.binding.view;

import com.ar.melvono.alfaromeo.binding.constant.BindingActionConst;
import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

public interface IAuthHomeView extends BindingActionConst.Normal {
    /**
     * Only this payload is typed, as CarListResponse.
     */
    @Action("CAR_GET_CAR_LIST")
    void getCarList(BaseResponse<CarListResponse> result);

    @Action("CAR_UNBIND_CAR")
    void unbindCar(BaseResponse result);

    @Action("GET_AUTH_TYPE")
    void getAuthType(BaseResponse result);
}
