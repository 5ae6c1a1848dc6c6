/*
 * Singleton wrapper around NotifyPreferenceService for reading and saving the user's push-channel
 * settings. The single service instance is created on the first getInstance call against
 * ApiConst's base URL, and both methods return the service's Observable untouched.
 */
package com.ar.melvono.alfaromeo.personal.repo.notify;

import com.ar.melvono.alfaromeo.personal.modle.notify.NotifyChannelResponse;
import com.tencent.cloud.iov.kernel.constant.ApiConst;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.kernel.service.ServiceGenerator;

import io.reactivex.Observable;

public class NotifyPreferenceRepository {

    /**
     * volatile lets the double-checked locking below give other threads a fully built instance.
     */
    private static volatile NotifyPreferenceRepository sInstance;

    private final NotifyPreferenceService mNotifyService;

    public static NotifyPreferenceRepository getInstance() {
        if (sInstance == null) {
            synchronized (NotifyPreferenceRepository.class) {
                if (sInstance == null) {
                    sInstance = new NotifyPreferenceRepository();
                }
            }
        }
        return sInstance;
    }

    private NotifyPreferenceRepository() {
        mNotifyService = ServiceGenerator
                .createService(NotifyPreferenceService.class, ApiConst.getBaseUrl());
    }

    /**
     * 获取推送渠道信息
     */
    public Observable<BaseResponse<NotifyChannelResponse>> getPushChannel() {
        return mNotifyService.getPushChannel();
    }

    /**
     * 新增或修改推送渠道
     */
    public Observable<BaseResponse<Void>> submitPushChannel(NotifyChannelResponse request) {
        // The same NotifyChannelResponse type that getPushChannel returns is sent back here as the
        // request body.
        return mNotifyService.submitPushChannel(request);
    }

}
