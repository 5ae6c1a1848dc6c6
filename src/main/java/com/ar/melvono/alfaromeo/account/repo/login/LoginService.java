/*
 * Retrofit declarations for the login endpoints; each one is a POST sent with the Add-Cookie
 * header set to true and a UTF-8 JSON content type.
 */
package com.ar.melvono.alfaromeo.account.repo.login;

import com.ar.melvono.alfaromeo.account.modle.login.ChallengeRequest;
import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.account.modle.login.LoginRequest;
import com.ar.melvono.alfaromeo.account.modle.login.LoginResponse;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LoginService {

    /**
     * ChallengeResponse here comes from the binding package, not from the account login package.
     */
    @Headers({
            "Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"
    })
    @POST("/v2/account/login/challenge")
    Observable<BaseResponse<ChallengeResponse>> challenge(@Body ChallengeRequest request);

    @Headers({
            "Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"
    })
    @POST("/v2/account/login/authenticate")
    Observable<BaseResponse<LoginResponse>> login(@Body LoginRequest request);

    @Headers({
            "Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"
    })
    @POST("/v2/iam_gateway/car_management/get_all_car_status")
    Observable<BaseResponse> checkLoginStatus();

}
