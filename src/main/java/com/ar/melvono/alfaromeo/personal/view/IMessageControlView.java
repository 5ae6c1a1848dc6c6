/*
 * Single callback for the control list, which arrives as one MessageControlResponse rather than
 * the List that IMessageListView receives.
 */
package com.ar.melvono.alfaromeo.personal.view;

import com.ar.melvono.alfaromeo.personal.constant.PersonalActionConst;
import com.ar.melvono.alfaromeo.personal.modle.message.MessageControlResponse;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

public interface IMessageControlView extends PersonalActionConst.Normal {

    @Action(GET_CONTROL_LIST)
    void getControlList(BaseResponse<MessageControlResponse> controlResponse);
}
