/*
 * Callback contract for notification preferences. getPushChannel receives the channels typed as
 * NotifyChannelResponse, and submitPushChannel receives an untyped BaseResponse, each bound to its
 * constant through @Action.
 */
package com.ar.melvono.alfaromeo.personal.view;

import com.ar.melvono.alfaromeo.personal.constant.PersonalActionConst;
import com.ar.melvono.alfaromeo.personal.modle.notify.NotifyChannelResponse;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

/**
 * 通知偏好：获取与提交推送渠道的回调
 */
public interface INotifyPreferenceView extends PersonalActionConst.Normal {

    @Action(ACTION_GET_PUSH_CHANNEL)
    void getPushChannel(BaseResponse<NotifyChannelResponse> response);

    @Action(ACTION_SUBMIT_PUSH_CHANNEL)
    void submitPushChannel(BaseResponse response);
}
