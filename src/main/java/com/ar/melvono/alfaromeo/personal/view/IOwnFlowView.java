/*
 * Single callback receiving the car list as BaseResponse<CarListResponse>, keyed by
 * ACTION_CAR_GET_CAR_LIST inherited from PersonalActionConst.Normal.
 */
package com.ar.melvono.alfaromeo.personal.view;

import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.ar.melvono.alfaromeo.personal.constant.PersonalActionConst;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

/**
 * 余额流量：车辆列表(含流量)的回调
 */
public interface IOwnFlowView extends PersonalActionConst.Normal {

    @Action(ACTION_CAR_GET_CAR_LIST)
    void getCarList(BaseResponse<CarListResponse> response);
}
