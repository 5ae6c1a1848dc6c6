package com.tencent.cloud.iov.push.repo.im;

import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit interface for the IM user signature of the logged-in account.
 */
public interface IMService {

    @Headers({
            "Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"
    })
    @POST("/v2/account/im/user_sig")
    Observable<BaseResponse<IMInfo>> getUserSig();
}
