package com.ar.melvono.alfaromeo.personal.repo.account.password;

import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.account.modle.register.SetPasswordRequest;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 登录密码api：忘记密码后重设，修改密码
 */
public interface PasswordService {

    //忘记密码：设置新密码（SRP verifier）
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/account/password/reset/set_password")
    Observable<BaseResponse<Void>> setResetPassword(@Body SetPasswordRequest request);

    //修改密码：新密码的加密参数
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/account/password/get_set_params")
    Observable<BaseResponse<ChallengeResponse>> getNewPasswordChallenge();

    //修改密码：设置新密码（校验当前密码之后）
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/account/password/set_new")
    Observable<BaseResponse<Void>> setNewPassword(@Body SetPasswordRequest request);
}
