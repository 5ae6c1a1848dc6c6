/*
 * Declares the callbacks that receive car-binding results, each tied by @Action to the string its
 * dispatcher compares. The dispatcher passes a raw BaseResponse, so the declared payload types are
 * not checked at the call.
 */
package com.ar.melvono.alfaromeo.binding.view;

import com.ar.melvono.alfaromeo.binding.constant.BindingActionConst;
import com.ar.melvono.alfaromeo.binding.modle.bind.GetCarInfoResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.RecognitionVinResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.StoreResponse;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import java.util.List;

public interface IBindCarView extends BindingActionConst.Normal {
    @Action("BIND_CAR_RECOGNITION_VIN")
    void recognitionVin(BaseResponse<RecognitionVinResponse> result);

    /**
     * The store payload is a List of StoreResponse, not a single object.
     */
    @Action("BIND_CAR_GET_STORE")
    void getStore(BaseResponse<List<StoreResponse>> result);

    @Action("BIND_CAR_GET_CAR_INFO")
    void getCarInfo(BaseResponse<GetCarInfoResponse> result);

    @Action("BIND_CAR_BIND_CAR")
    void bindCar(BaseResponse result);
}
