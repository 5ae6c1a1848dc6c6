/*
 * Callbacks for challenge and authentication results in both the plain and the modify variant,
 * plus a raw response for DELECT_SPARE_PHONE.
 */
package com.ar.melvono.alfaromeo.personal.view;

import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.account.modle.login.LoginResponse;
import com.ar.melvono.alfaromeo.personal.constant.PersonalActionConst;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

public interface ICheckPasswrodView extends PersonalActionConst.Normal {

    /**
     * getChallenge and getModifyChallenge take the same ChallengeResponse type and are told apart
     * only by their action key.
     */
    @Action(GET_CHALLENGE)
    void getChallenge(BaseResponse<ChallengeResponse> baseResponse);

    @Action(AUTHENTICATE)
    void authenticate(BaseResponse<LoginResponse> loginResponse);

    @Action(DELECT_SPARE_PHONE)
    void delectSparePhoneResponse(BaseResponse baseResponse);

    @Action(MODIFY_GET_CHALLENGE)
    void getModifyChallenge(BaseResponse<ChallengeResponse> baseResponse);

    @Action(MODIFY_AUTHENTICATE)
    void modifyAuthenticate(BaseResponse<LoginResponse> loginResponse);
}
