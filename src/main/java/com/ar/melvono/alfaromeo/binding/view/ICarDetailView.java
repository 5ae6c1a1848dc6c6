/*
 * Declares the callbacks for one car's detail, info change, unbind and auth-type results. Only the
 * detail callback has a typed payload, CarDetailResponse.
 */
package com.ar.melvono.alfaromeo.binding.view;

import com.ar.melvono.alfaromeo.binding.constant.BindingActionConst;
import com.ar.melvono.alfaromeo.binding.modle.car.CarDetailResponse;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

public interface ICarDetailView extends BindingActionConst.Normal {
    /**
     * The value = form is equivalent to the bare string form the other views use.
     */
    @Action(value = "CAR_GET_CAR_DETAIL")
    void getCarDetail(BaseResponse<CarDetailResponse> result);

    @Action(value = "CAR_CHANGE_CAR_INFO")
    void changeCarInfo(BaseResponse result);

    @Action(value = "CAR_UNBIND_CAR")
    void unbindCar(BaseResponse result);

    @Action(value = "GET_AUTH_TYPE")
    void getAuthType(BaseResponse result);
}
