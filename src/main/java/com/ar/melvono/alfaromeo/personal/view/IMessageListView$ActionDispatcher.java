/*
 * Maps four message-list keys onto IMessageListView, casting params[0] to the matching payload and
 * returning true; an unknown key returns false.
 */
package com.ar.melvono.alfaromeo.personal.view;

public final class IMessageListView$ActionDispatcher {
    public static boolean dispatch(IMessageListView v, String action, Object... params) {
        // Action keys are compared by reference, so only the interface's own constant objects
        // match.
        if (IMessageListView.GET_CAR_REMIND_COUNT == action) {
            com.tencent.cloud.iov.kernel.model.BaseResponse<com.ar.melvono.alfaromeo.personal.modle.message.CarRemindCountResponse> p0 = (com.tencent.cloud.iov.kernel.model.BaseResponse<com.ar.melvono.alfaromeo.personal.modle.message.CarRemindCountResponse>) params[0];
            v.getCarRemindCount(p0);

            return true;
        } else if (IMessageListView.GET_CONTROL_MSG_LIST == action) {
            com.tencent.cloud.iov.kernel.model.BaseResponse<java.util.List<com.ar.melvono.alfaromeo.personal.modle.message.MessageControlResponse>> p0 = (com.tencent.cloud.iov.kernel.model.BaseResponse<java.util.List<com.ar.melvono.alfaromeo.personal.modle.message.MessageControlResponse>>) params[0];
            v.getControlMsgList(p0);

            return true;
        } else if (IMessageListView.GET_NOTIFY_MSG_LIST == action) {
            com.tencent.cloud.iov.kernel.model.BaseResponse<java.util.List<com.ar.melvono.alfaromeo.personal.modle.message.MessageCenterNotifyResponse>> p0 = (com.tencent.cloud.iov.kernel.model.BaseResponse<java.util.List<com.ar.melvono.alfaromeo.personal.modle.message.MessageCenterNotifyResponse>>) params[0];
            v.getNotifyMsgList(p0);

            return true;
        } else if (IMessageListView.DELECT_MSG == action) {
            com.tencent.cloud.iov.kernel.model.BaseResponse p0 = (com.tencent.cloud.iov.kernel.model.BaseResponse) params[0];
            v.delectMsg(p0);

            return true;
        } else {
            return false;
        }
    }
}
