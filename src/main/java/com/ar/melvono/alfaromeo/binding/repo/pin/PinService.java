/*
 * Retrofit declaration of the two PIN endpoints under /v2/account/pin, both sent as POST with the
 * Add-Cookie and JSON content-type headers.
 */
package com.ar.melvono.alfaromeo.binding.repo.pin;

import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.binding.modle.pin.PinRequest;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * getChallenge takes no parameters, while setPin sends its PinRequest as the body; PinRepository
 * forwards to both.
 */
public interface PinService {

    //获取挑战
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/account/pin/get_set_params")
    Observable<BaseResponse<ChallengeResponse>> getChallenge();

    //设置PIN
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/account/pin/set_first")
    Observable<BaseResponse<Void>> setPin(@Body PinRequest request);
}
