/*
 * Invoice screen callbacks: bill and enterprise details arrive with typed payloads, while the save
 * and make results are untyped.
 */
package com.ar.melvono.alfaromeo.personal.view;

import com.ar.melvono.alfaromeo.personal.constant.PersonalActionConst;
import com.ar.melvono.alfaromeo.personal.modle.flow.BillResponse;
import com.ar.melvono.alfaromeo.personal.modle.flow.EnterpriseResponse;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

public interface IInputInvoiceView extends PersonalActionConst.Normal {

    @Action(GET_BILL_INFO)
    void getBillInfo(BaseResponse<BillResponse> billResponse);

    @Action(SAVE_BILL_INFO)
    void saveBillInfo(BaseResponse baseResponse);

    @Action(GET_ENTERPRISE_INFO)
    void getEnterpriseInfo(BaseResponse<EnterpriseResponse> baseResponse);

    /**
     * MAKE_BILL_INFO arrives here as makeBilling, whose name differs from its key.
     */
    @Action(MAKE_BILL_INFO)
    void makeBilling(BaseResponse blaBlaResponse);
}
