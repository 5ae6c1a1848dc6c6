/*
 * View contract for a password-setting screen, with a single result callback that is bound to the
 * "set_password" action and receives a SetPasswordResponse wrapper; ForgetPassFlowView implements
 * it.
 */
package com.ar.melvono.alfaromeo.account.view;

import com.ar.melvono.alfaromeo.account.constant.AccountActionConst;
import com.ar.melvono.alfaromeo.account.modle.register.SetPasswordResponse;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

public interface IRegisterPassView extends AccountActionConst {

    @Action("set_password")
    void onSetPasswordResult(BaseResponse<SetPasswordResponse> response);
}
