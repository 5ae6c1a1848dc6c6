/*
 * Declares the callbacks for SIM initialisation and the call-number lookup. Only the lookup, bound
 * by @Action to AUTH_GET_CALL, carries a typed payload, CallNumberResponse.
 */
package com.ar.melvono.alfaromeo.binding.view;

import com.ar.melvono.alfaromeo.binding.constant.BindingActionConst;
import com.ar.melvono.alfaromeo.binding.modle.bind.CallNumberResponse;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

public interface IInitSIMView extends BindingActionConst.Normal {
    @Action("AUTH_INIT_SIM")
    void initSIM(BaseResponse result);

    @Action("AUTH_GET_CALL")
    void getCall(BaseResponse<CallNumberResponse> result);
}
