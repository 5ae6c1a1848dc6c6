/*
 * Callback contract for setting a new PIN, with each method tagged with its
 * PersonalActionConst.Normal action constant. INewPinView$ActionDispatcher routes those same
 * constants back to these methods. Only getNewChallenge has a typed payload.
 */
package com.ar.melvono.alfaromeo.personal.view;

import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.personal.constant.PersonalActionConst;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

/**
 * 设置新PIN码的回调：加密参数、修改、重置
 */
public interface INewPinView extends PersonalActionConst.Normal {

    @Action(ACTION_MODIFY_PIN_GET_NEW_CHALLENGE)
    void getNewChallenge(BaseResponse<ChallengeResponse> response);

    @Action(ACTION_MODIFY_PIN_CHANGE_PIN)
    void changePin(BaseResponse response);

    @Action(ACTION_RESET_PIN_RESET_PIN)
    void resetPin(BaseResponse response);
}
