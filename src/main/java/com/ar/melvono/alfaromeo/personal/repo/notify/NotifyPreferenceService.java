/*
 * Retrofit declaration of the two push-channel endpoints, both POSTs carrying the fixed Add-Cookie
 * and JSON content-type headers.
 */
package com.ar.melvono.alfaromeo.personal.repo.notify;

import com.ar.melvono.alfaromeo.personal.modle.notify.NotifyChannelResponse;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * getPushChannel posts with no body, while submitPushChannel sends its NotifyChannelResponse
 * argument as the request body.
 */
public interface NotifyPreferenceService {

    /**
     * 获取推送渠道信息
     */
    @POST("/v2/profile/personal_center/get_push_channel")
    @Headers(value = {"Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<NotifyChannelResponse>> getPushChannel();

    /**
     * 新增或修改推送渠道
     */
    @POST("/v2/profile/personal_center/submit_push_channel")
    @Headers(value = {"Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<Void>> submitPushChannel(@Body NotifyChannelResponse request);

}
