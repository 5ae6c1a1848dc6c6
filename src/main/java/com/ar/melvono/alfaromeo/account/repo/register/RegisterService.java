/*
 * Declares the Retrofit endpoints for registering an account, all under /v2/account/reg/. Each is
 * a POST that sends its request object as the JSON body and wraps the reply in BaseResponse. Each
 * request carries the Add-Cookie header set to true and a UTF-8 JSON content type.
 */
package com.ar.melvono.alfaromeo.account.repo.register;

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

public interface RegisterService {

    /**
     * Mirrors the reset service's submit_phone call, with the same request and response types but
     * on the registration path.
     */
    @Headers({
            "Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"
    })
    @POST("/v2/account/reg/submit_phone")
    Observable<BaseResponse<VerificationCodeResponse>> sendVerificationCode(@Body VerificationCodeRequest request);

    /**
     * The resend call takes the same VerificationCodeRequest as the first send.
     */
    @Headers({
            "Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"
    })
    @POST("/v2/account/reg/resend")
    Observable<BaseResponse<VerificationCodeResponse>> againSendVerificationCode(@Body VerificationCodeRequest request);

    @Headers({
            "Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"
    })
    @POST("/v2/account/reg/submit")
    Observable<BaseResponse<SubmitVerificationCodeResponse>> submitVerificationCode(@Body SubmitVerificationCodeRequest request);

    /**
     * Sets the password for the new account; no order between these calls is checked here.
     */
    @Headers({
            "Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"
    })
    @POST("/v2/account/reg/set_password")
    Observable<BaseResponse<SetPasswordResponse>> setPassword(@Body SetPasswordRequest request);

}
