/*
 * Routes GET_CAR_LIST to getCarList with a CarListResponse and GET_CAR_REMIND_COUNT to
 * getCarRemindCount with a CarRemindCountResponse. Unmatched keys return false and leave params
 * unread.
 */
package com.ar.melvono.alfaromeo.personal.view;

public final class IMessageCenterView$ActionDispatcher {
    public static boolean dispatch(IMessageCenterView v, String action, Object... params) {
        // Comparison is by reference, so only the same String instance as the constant matches.
        if (IMessageCenterView.GET_CAR_LIST == action) {
            com.tencent.cloud.iov.kernel.model.BaseResponse<com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse> p0 = (com.tencent.cloud.iov.kernel.model.BaseResponse<com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse>) params[0];
            v.getCarList(p0);

            return true;
        } else if (IMessageCenterView.GET_CAR_REMIND_COUNT == action) {
            com.tencent.cloud.iov.kernel.model.BaseResponse<com.ar.melvono.alfaromeo.personal.modle.message.CarRemindCountResponse> p0 = (com.tencent.cloud.iov.kernel.model.BaseResponse<com.ar.melvono.alfaromeo.personal.modle.message.CarRemindCountResponse>) params[0];
            v.getCarRemindCount(p0);

            return true;
        } else {
            return false;
        }
    }
}
