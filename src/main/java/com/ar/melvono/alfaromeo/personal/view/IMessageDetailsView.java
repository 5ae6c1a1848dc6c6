/*
 * Callbacks for the HAVE_READ result, left as an untyped BaseResponse, and for the call-number
 * result typed as CallNumberResponse.
 */
package com.ar.melvono.alfaromeo.personal.view;

import com.ar.melvono.alfaromeo.personal.constant.PersonalActionConst;
import com.ar.melvono.alfaromeo.personal.modle.message.CallNumberResponse;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

public interface IMessageDetailsView extends PersonalActionConst.Normal {

    @Action(HAVE_READ)
    void haveRead(BaseResponse baseResponse);

    @Action(GET_CALL_NUMBER)
    void getCallNumber(BaseResponse<CallNumberResponse> callNumberResponse);
}
