/*
 * Single callback receiving the untyped response for MODIFY_PERSONAL_INFO from the matching
 * dispatcher.
 */
package com.ar.melvono.alfaromeo.personal.view;

import com.ar.melvono.alfaromeo.personal.constant.PersonalActionConst;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

public interface IModifyPersonalInfoView extends PersonalActionConst.Normal {

    @Action(MODIFY_PERSONAL_INFO)
    void modifyPersonalInfoResponse(BaseResponse response);
}
