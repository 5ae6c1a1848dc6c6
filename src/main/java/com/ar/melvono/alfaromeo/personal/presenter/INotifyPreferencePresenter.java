/*
 * Declares the presenter operations for notification preferences: fetching push channels and
 * submitting them back.
 */
package com.ar.melvono.alfaromeo.personal.presenter;

import com.ar.melvono.alfaromeo.personal.modle.notify.NotifyChannelResponse;
import com.tencent.cloud.iov.flow.presenter.IPresenter;

public interface INotifyPreferencePresenter extends IPresenter {

    void getPushChannel();

    /**
     * The input is a NotifyChannelResponse.
     */
    void submitPushChannel(NotifyChannelResponse response);
}
