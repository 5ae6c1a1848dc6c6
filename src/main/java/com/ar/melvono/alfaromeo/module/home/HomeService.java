/*
 * Retrofit interface that declares the home-screen endpoints as RxJava Observables. Every method
 * sends the same two fixed headers, and where a vehicle identifier is used it travels in the "din"
 * request header rather than in the path or body.
 */
package com.ar.melvono.alfaromeo.module.home;

import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface HomeService {

    /**
     * The type argument fills the {type} path segment, so one method serves several remote
     * operations that share this URL pattern and request body.
     */
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST("/v1/tsp/ro/{type}")
    Observable<BaseResponse<ControlResponse>> controlCar(@Path("type") String type,
                                                         @Header("din") String din, @Body ControlRequest request);

    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @GET("/v1/tsp/ro/status")
    Observable<BaseResponse<ControlPollingResponse>> controlPolling(@Header("din") String din,
                                                                    @Header("platformResponseId") String platformResponseId);

    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @GET("/v1/tsp/device_shadow/svl/mode")
    Observable<BaseResponse<SvlResponse>> getSvlMode(@Header("din") String din);

    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @GET("/v1/tsp/notification-center/remind/count")
    Observable<BaseResponse<MessageUnReadNumResponse>> getMessageCount();

    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @GET
    Observable<SystemMessageResponse> getSystemMessage(@Url String url);//获取系统通知消息

    /**
     * Sent as a POST with no body; only the din header identifies the vehicle.
     */
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST("/v2/iam_gateway/get_vehicle_model/query_by_din")
    Observable<BaseResponse<CarServiceResponse>> getCarService(@Header("din") String din);//获取服务快到点、和功能

}
