/*
 * Declares the callbacks for PIN setup. One receives a ChallengeResponse payload and the other the
 * raw result of setting the PIN, each tied by @Action to its dispatcher string.
 */
package com.ar.melvono.alfaromeo.binding.view;

import com.ar.melvono.alfaromeo.binding.constant.BindingActionConst;
import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

public interface IPinView extends BindingActionConst.Normal {
    @Action("PIN_GET_CHALLENGE")
    void getChallenge(BaseResponse<ChallengeResponse> result);

    @Action("PIN_SET_PIN")
    void setPin(BaseResponse result);
}
