/*
 * Login screen contract with three response callbacks, each tied by its @Action annotation to the
 * action string that ILoginView$ActionDispatcher compares against. The challenge and login
 * callbacks receive typed responses, while checkLoginStatus takes a raw BaseResponse.
 */
package com.ar.melvono.alfaromeo.account.view;

import com.ar.melvono.alfaromeo.account.constant.AccountActionConst;
import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.account.modle.login.LoginResponse;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

public interface ILoginView extends AccountActionConst {
    @Action("login_challenge")
    void challenge(BaseResponse<ChallengeResponse> response);

    @Action("login")
    void login(BaseResponse<LoginResponse> response);

    @Action("CHECK_LOGIN_STATUS")
    void checkLoginStatus(BaseResponse response);

}
