/*
 * Handles only GET_CONTROL_LIST, casting params[0] to BaseResponse<MessageControlResponse> for
 * getControlList and returning true; every other key, compared by reference, returns false.
 */
package com.ar.melvono.alfaromeo.personal.view;

public final class IMessageControlView$ActionDispatcher {
    public static boolean dispatch(IMessageControlView v, String action, Object... params) {
        if (IMessageControlView.GET_CONTROL_LIST == action) {
            com.tencent.cloud.iov.kernel.model.BaseResponse<com.ar.melvono.alfaromeo.personal.modle.message.MessageControlResponse> p0 = (com.tencent.cloud.iov.kernel.model.BaseResponse<com.ar.melvono.alfaromeo.personal.modle.message.MessageControlResponse>) params[0];
            v.getControlList(p0);

            return true;
        } else {
            return false;
        }
    }
}
