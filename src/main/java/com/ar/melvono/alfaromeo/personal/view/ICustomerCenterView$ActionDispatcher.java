/*
 * Sends BCALL_PHONE to getBcallPhone and CUSTOMER_PHONE to getCustomerPhone, both taking
 * BaseResponse<BcallResponse> from params[0]. It returns true on a match and false otherwise.
 */
package com.ar.melvono.alfaromeo.personal.view;

public final class ICustomerCenterView$ActionDispatcher {
    public static boolean dispatch(ICustomerCenterView v, String action, Object... params) {
        // Reference comparison: only the interface's own constant objects match.
        if (ICustomerCenterView.BCALL_PHONE == action) {
            com.tencent.cloud.iov.kernel.model.BaseResponse<com.ar.melvono.alfaromeo.personal.modle.bcall.BcallResponse> p0 = (com.tencent.cloud.iov.kernel.model.BaseResponse<com.ar.melvono.alfaromeo.personal.modle.bcall.BcallResponse>) params[0];
            v.getBcallPhone(p0);

            return true;
        } else if (ICustomerCenterView.CUSTOMER_PHONE == action) {
            com.tencent.cloud.iov.kernel.model.BaseResponse<com.ar.melvono.alfaromeo.personal.modle.bcall.BcallResponse> p0 = (com.tencent.cloud.iov.kernel.model.BaseResponse<com.ar.melvono.alfaromeo.personal.modle.bcall.BcallResponse>) params[0];
            v.getCustomerPhone(p0);

            return true;
        } else {
            return false;
        }
    }
}
