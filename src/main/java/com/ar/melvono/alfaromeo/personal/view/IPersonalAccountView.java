/*
 * Callbacks for the account screen: personal info as PersonalInfoResponse, PIN existence as
 * IsPinExistResponse (the type PinRepository.isPinExist returns), and an untyped quit-login
 * result. Each is bound by @Action to a constant that its dispatcher maps back here.
 */
package com.ar.melvono.alfaromeo.personal.view;

import com.ar.melvono.alfaromeo.personal.constant.PersonalActionConst;
import com.ar.melvono.alfaromeo.personal.modle.account.PersonalInfoResponse;
import com.ar.melvono.alfaromeo.personal.modle.account.pin.IsPinExistResponse;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

/**
 * 个人信息、是否设置过PIN码、退出登录的回调
 */
public interface IPersonalAccountView extends PersonalActionConst.Normal {

    @Action(ACTION_GET_PERSONAL_INFO)
    void getPersonalInfo(BaseResponse<PersonalInfoResponse> response);

    @Action(ACTION_MODIFY_PIN_IS_PIN_EXIST)
    void isPinExist(BaseResponse<IsPinExistResponse> response);

    @Action(ACTION_QUIT_LOGIN)
    void quitLogin(BaseResponse response);
}
