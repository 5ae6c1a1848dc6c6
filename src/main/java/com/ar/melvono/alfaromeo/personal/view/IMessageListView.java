/*
 * Message list callbacks for the reminder count, the control and notify message lists, and the
 * delete result. The two lists are typed as List payloads, while IMessageControlView takes a
 * single MessageControlResponse for its control list.
 */
package com.ar.melvono.alfaromeo.personal.view;

import com.ar.melvono.alfaromeo.personal.constant.PersonalActionConst;
import com.ar.melvono.alfaromeo.personal.modle.message.CarRemindCountResponse;
import com.ar.melvono.alfaromeo.personal.modle.message.MessageCenterNotifyResponse;
import com.ar.melvono.alfaromeo.personal.modle.message.MessageControlResponse;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import java.util.List;

public interface IMessageListView extends PersonalActionConst.Normal {

    @Action(GET_CAR_REMIND_COUNT)
    void getCarRemindCount(BaseResponse<CarRemindCountResponse> carRemindCountResponse);

    @Action(GET_CONTROL_MSG_LIST)
    void getControlMsgList(BaseResponse<List<MessageControlResponse>> controlResponse);

    @Action(GET_NOTIFY_MSG_LIST)
    void getNotifyMsgList(BaseResponse<List<MessageCenterNotifyResponse>> messageInfo);

    /**
     * The delete result carries no typed payload.
     */
    @Action(DELECT_MSG)
    void delectMsg(BaseResponse baseResponse);
}
