/*
 * Callbacks for the car list and the reminder count. GET_CAR_REMIND_COUNT and its payload type
 * also appear on IMessageListView, so the same key reaches whichever view's dispatcher handles it.
 */
package com.ar.melvono.alfaromeo.personal.view;

import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.ar.melvono.alfaromeo.personal.constant.PersonalActionConst;
import com.ar.melvono.alfaromeo.personal.modle.message.CarRemindCountResponse;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

public interface IMessageCenterView extends PersonalActionConst.Normal {

    @Action(GET_CAR_LIST)
    void getCarList(BaseResponse<CarListResponse> carListResponse);

    @Action(GET_CAR_REMIND_COUNT)
    void getCarRemindCount(BaseResponse<CarRemindCountResponse> carRemindCountResponse);
}
