/*
 * Sends CHECK_ID_CARD to checkIDCard and RESET_PIN_CHECK_ID_CARD to pinCheckIDCard, each with
 * params[0] as a raw BaseResponse, and returns true; other actions return false.
 */
package com.ar.melvono.alfaromeo.personal.view;

public final class ICheckIDCardView$ActionDispatcher {
    public static boolean dispatch(ICheckIDCardView v, String action, Object... params) {
        // == compares references, so only the identical String object matches, not an equal copy.
        if (ICheckIDCardView.CHECK_ID_CARD == action) {
            com.tencent.cloud.iov.kernel.model.BaseResponse p0 = (com.tencent.cloud.iov.kernel.model.BaseResponse) params[0];
            v.checkIDCard(p0);

            return true;
        } else if (ICheckIDCardView.RESET_PIN_CHECK_ID_CARD == action) {
            com.tencent.cloud.iov.kernel.model.BaseResponse p0 = (com.tencent.cloud.iov.kernel.model.BaseResponse) params[0];
            v.pinCheckIDCard(p0);

            return true;
        } else {
            return false;
        }
    }
}
