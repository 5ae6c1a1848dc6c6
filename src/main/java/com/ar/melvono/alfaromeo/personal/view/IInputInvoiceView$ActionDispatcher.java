/*
 * Maps four invoice action keys to IInputInvoiceView callbacks, casting params[0] to each
 * callback's parameter type and returning true; any other key returns false.
 */
package com.ar.melvono.alfaromeo.personal.view;

public final class IInputInvoiceView$ActionDispatcher {
    public static boolean dispatch(IInputInvoiceView v, String action, Object... params) {
        // Keys are matched by reference with ==, so an equal but distinct String never matches.
        if (IInputInvoiceView.GET_BILL_INFO == action) {
            com.tencent.cloud.iov.kernel.model.BaseResponse<com.ar.melvono.alfaromeo.personal.modle.flow.BillResponse> p0 = (com.tencent.cloud.iov.kernel.model.BaseResponse<com.ar.melvono.alfaromeo.personal.modle.flow.BillResponse>) params[0];
            v.getBillInfo(p0);

            return true;
        } else if (IInputInvoiceView.SAVE_BILL_INFO == action) {
            com.tencent.cloud.iov.kernel.model.BaseResponse p0 = (com.tencent.cloud.iov.kernel.model.BaseResponse) params[0];
            v.saveBillInfo(p0);

            return true;
        } else if (IInputInvoiceView.GET_ENTERPRISE_INFO == action) {
            com.tencent.cloud.iov.kernel.model.BaseResponse<com.ar.melvono.alfaromeo.personal.modle.flow.EnterpriseResponse> p0 = (com.tencent.cloud.iov.kernel.model.BaseResponse<com.ar.melvono.alfaromeo.personal.modle.flow.EnterpriseResponse>) params[0];
            v.getEnterpriseInfo(p0);

            return true;
        } else if (IInputInvoiceView.MAKE_BILL_INFO == action) {
            com.tencent.cloud.iov.kernel.model.BaseResponse p0 = (com.tencent.cloud.iov.kernel.model.BaseResponse) params[0];
            v.makeBilling(p0);

            return true;
        } else {
            return false;
        }
    }
}
