/*
 * Callbacks for two phone-number results that share the BcallResponse payload type; the dispatcher
 * chooses between them by action key alone.
 */
package com.ar.melvono.alfaromeo.personal.view;

import com.ar.melvono.alfaromeo.personal.constant.PersonalActionConst;
import com.ar.melvono.alfaromeo.personal.modle.bcall.BcallResponse;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

public interface ICustomerCenterView extends PersonalActionConst.Normal {

    @Action(CUSTOMER_PHONE)
    void getCustomerPhone(BaseResponse<BcallResponse> baseResponse);

    @Action(BCALL_PHONE)
    void getBcallPhone(BaseResponse<BcallResponse> baseResponse);
}
