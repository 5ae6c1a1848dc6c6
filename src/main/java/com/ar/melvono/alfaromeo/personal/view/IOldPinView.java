/*
 * Callback contract for verifying the current PIN: getOldChallenge receives challenge data and
 * authenticate receives a LoginResponse. Each is keyed by a constant that
 * IOldPinView$ActionDispatcher maps back to the same method.
 */
package com.ar.melvono.alfaromeo.personal.view;

import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.account.modle.login.LoginResponse;
import com.ar.melvono.alfaromeo.personal.constant.PersonalActionConst;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

/**
 * 校验旧PIN码的回调：挑战、鉴权
 */
public interface IOldPinView extends PersonalActionConst.Normal {

    @Action(ACTION_MODIFY_PIN_GET_OLD_CHALLENGE)
    void getOldChallenge(BaseResponse<ChallengeResponse> response);

    @Action(ACTION_MODIFY_PIN_AUTHENTICATE)
    void authenticate(BaseResponse<LoginResponse> response);
}
