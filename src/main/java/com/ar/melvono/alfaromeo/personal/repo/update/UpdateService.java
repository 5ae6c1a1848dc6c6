/*
 * Retrofit declaration of the update-check request, whose address comes entirely from the caller.
 */
package com.ar.melvono.alfaromeo.personal.repo.update;

import com.ar.melvono.alfaromeo.personal.modle.update.UpdateResponse;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface UpdateService {

    @GET
    @Headers(value = {"Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<UpdateResponse>> checkUpdate(@Url String url);

}
