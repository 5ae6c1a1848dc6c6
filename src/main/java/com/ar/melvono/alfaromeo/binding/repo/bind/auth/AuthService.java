/*
 * Declares the HTTP contract behind AuthRepository, mixing v2 personal-profile gateway paths with
 * v1 TSP paths, each returning an Observable of a BaseResponse.
 */
package com.ar.melvono.alfaromeo.binding.repo.bind.auth;

import com.ar.melvono.alfaromeo.binding.modle.bind.CallNumberResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.PersonalInfoResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.SubmitAuthPersonageInfoRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.UploadIDCardRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.UploadIDCardResponse;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AuthService {
    /**
     * The picture goes inside the JSON body of UploadIDCardRequest, not as a multipart part.
     */
    @POST("/v2/iam_gateway/personal_profile/upload_personal_pic")
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<UploadIDCardResponse>> uploadIDCard(@Body UploadIDCardRequest requestBody);

    /**
     * Void result: success shows only in the BaseResponse wrapper.
     */
    @POST("/v2/iam_gateway/personal_profile/submit_personal_info")
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<Void>> submitAuthPersonageInfo(@Body SubmitAuthPersonageInfoRequest requestBody);

    /**
     * The din value is the only input and is sent as a header; the POST has no body fields.
     */
    @POST("/v1/tsp/mno/initVehicle")
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<Void>> initSIM(@Header("din") String din);

    @POST("/v2/iam_gateway/personal_profile/get_personal_info")
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<PersonalInfoResponse>> getPersonageInfo();

    /**
     * A GET with no parameters; the JSON content type header is declared even though no body is
     * sent.
     */
    @GET("/v1/tsp/bcall/phone")
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<CallNumberResponse>> getCall();

}
