/*
 * Reads and writes push-channel settings through NotifyPreferenceRepository. Each call returns the
 * repository Observable subscribed on the io scheduler.
 */
package com.ar.melvono.alfaromeo.personal.loader;

import com.ar.melvono.alfaromeo.personal.modle.notify.NotifyChannelResponse;
import com.ar.melvono.alfaromeo.personal.repo.notify.NotifyPreferenceRepository;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class NotifyPreferenceLoader extends PersonalCenterFlowLoader {

    /**
     * 拉取推送渠道
     */
    public Observable<BaseResponse<NotifyChannelResponse>> getPushChannel() {
        return NotifyPreferenceRepository.getInstance().getPushChannel()
                .subscribeOn(Schedulers.io());
    }

    /**
     * 提交推送渠道
     */
    public Observable<BaseResponse<Void>> submitPushChannel(NotifyChannelResponse notifyPreferenceRequest) {
        // The submit takes the same NotifyChannelResponse type that getPushChannel returns, so an
        // object fetched there can be changed and passed back here.
        return NotifyPreferenceRepository.getInstance().submitPushChannel(notifyPreferenceRequest)
                .subscribeOn(Schedulers.io());
    }

}
