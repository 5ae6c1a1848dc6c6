package com.ar.melvono.alfaromeo.personal.repo.account.pin;

import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.account.modle.login.LoginRequest;
import com.ar.melvono.alfaromeo.account.modle.login.LoginResponse;
import com.ar.melvono.alfaromeo.personal.modle.account.pin.IsPinExistResponse;
import com.ar.melvono.alfaromeo.personal.modle.account.pin.PinRequest;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * PIN码api：校验旧PIN（SRP 挑战 + 鉴权），取新PIN参数，修改 / 重置PIN
 */
public interface PinService {

    //判断PIN是否存在
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/account/pin/check_exist")
    Observable<BaseResponse<IsPinExistResponse>> isPinExist();

    //校验PIN：获取挑战
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/account/pin/challenge")
    Observable<BaseResponse<ChallengeResponse>> getOldChallenge();

    //校验PIN：鉴权
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/account/pin/authenticate")
    Observable<BaseResponse<LoginResponse>> authenticate(@Body LoginRequest request);

    //新PIN的加密参数
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/account/pin/get_set_params")
    Observable<BaseResponse<ChallengeResponse>> getNewChallenge();

    //修改PIN（校验旧PIN之后）
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/account/pin/change")
    Observable<BaseResponse<Void>> changePin(@Body PinRequest request);

    //重置PIN（短信验证之后）
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/account/pin/reset")
    Observable<BaseResponse<Void>> resetPin(@Body PinRequest request);
}
