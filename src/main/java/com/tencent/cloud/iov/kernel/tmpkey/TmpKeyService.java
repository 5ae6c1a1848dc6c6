/*
 * Declares one POST that sends a TmpKeyRequest as the JSON body and returns the key wrapped in
 * BaseResponse.
 */
package com.tencent.cloud.iov.kernel.tmpkey;

import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 临时密钥api
 */
public interface TmpKeyService {

    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST("/v2/iam_gateway/personal_profile/get_tmp_key")
    Observable<BaseResponse<TmpKeyInfo>> getProfileTmpKey(@Body TmpKeyRequest request);
}
