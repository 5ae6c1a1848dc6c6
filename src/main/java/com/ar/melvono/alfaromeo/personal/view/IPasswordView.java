/*
 * Callback contract for resetting and changing a password. getNewPasswordChallenge gets a typed
 * ChallengeResponse, while the two set methods get untyped results. Each is keyed by an @Action
 * constant that IPasswordView$ActionDispatcher maps back here.
 */
package com.ar.melvono.alfaromeo.personal.view;

import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.personal.constant.PersonalActionConst;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

/**
 * 忘记密码后重设、修改密码的回调
 */
public interface IPasswordView extends PersonalActionConst.Normal {

    @Action(ACTION_RESET_SET_RESET_PASSWORD)
    void setResetPassword(BaseResponse response);

    @Action(ACTION_MODIFY_GET_NEW_PASSWORD_CHALLENGE)
    void getNewPasswordChallenge(BaseResponse<ChallengeResponse> response);

    @Action(ACTION_MODIFY_SET_NEW_PASSWORD)
    void setNewPassword(BaseResponse response);
}
