/*
 * Retrofit interface with two parameterless GET endpoints under /v1/tsp/bcall, each sending the
 * Add-Cookie and JSON content-type headers; BcallRepository creates it through ServiceGenerator.
 */
package com.ar.melvono.alfaromeo.personal.repo.bcall;

import com.ar.melvono.alfaromeo.personal.modle.bcall.BcallResponse;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface BcallService {

    //道路救援电话
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @GET("/v1/tsp/bcall/phone")
    Observable<BaseResponse<BcallResponse>> getBcallPhone();

    //客服电话
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @GET("/v1/tsp/bcall/customer_phone")
    Observable<BaseResponse<BcallResponse>> getCustomerPhone();
}
