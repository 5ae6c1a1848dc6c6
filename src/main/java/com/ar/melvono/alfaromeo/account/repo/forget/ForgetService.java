/*
 * Declares the Retrofit endpoints for resetting a forgotten password, all under
 * /v2/account/reset/. Every method is a POST that serializes its request object as the JSON body
 * and wraps the reply in BaseResponse. Each request carries the Add-Cookie header set to true and
 * a UTF-8 JSON content type.
 */
package com.ar.melvono.alfaromeo.account.repo.forget;

import com.ar.melvono.alfaromeo.account.modle.register.SetPasswordRequest;
import com.ar.melvono.alfaromeo.account.modle.register.SetPasswordResponse;
import com.ar.melvono.alfaromeo.account.modle.register.SubmitVerificationCodeRequest;
import com.ar.melvono.alfaromeo.account.modle.register.SubmitVerificationCodeResponse;
import com.ar.melvono.alfaromeo.account.modle.register.VerificationCodeRequest;
import com.ar.melvono.alfaromeo.account.modle.register.VerificationCodeResponse;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ForgetService {

    /**
     * Posts the phone submission to submit_phone and returns a VerificationCodeResponse.
     */
    @Headers({
            "Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"
    })
    @POST("/v2/account/reset/submit_phone")
    Observable<BaseResponse<VerificationCodeResponse>> sendVerificationCode(@Body VerificationCodeRequest request);

    /**
     * Takes the same request type and returns the same response type as the first call, but posts
     * to the resend path.
     */
    @Headers({
            "Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"
    })
    @POST("/v2/account/reset/resend")
    Observable<BaseResponse<VerificationCodeResponse>> againSendVerificationCode(@Body VerificationCodeRequest request);

    @Headers({
            "Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"
    })
    @POST("/v2/account/reset/submit")
    Observable<BaseResponse<SubmitVerificationCodeResponse>> submitVerificationCode(@Body SubmitVerificationCodeRequest request);

    /**
     * Posts the new password, and nothing here checks that a code was submitted first.
     */
    @Headers({
            "Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"
    })
    @POST("/v2/account/reset/set_password")
    Observable<BaseResponse<SetPasswordResponse>> setPassword(@Body SetPasswordRequest request);

}
