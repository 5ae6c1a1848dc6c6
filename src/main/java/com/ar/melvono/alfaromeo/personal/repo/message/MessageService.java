/*
 * Retrofit declaration of the message-center HTTP API: each method maps to one relative path
 * resolved against the base URL the repository supplies and emits a single BaseResponse through an
 * RxJava Observable. Every call sends the same two fixed headers, Add-Cookie: true and a JSON
 * content type. The vehicle identifier din and the message uuid go in request headers, while
 * paging uses the pageSize and timestamp query parameters.
 */
package com.ar.melvono.alfaromeo.personal.repo.message;

import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.ar.melvono.alfaromeo.personal.modle.message.CallNumberResponse;
import com.ar.melvono.alfaromeo.personal.modle.message.CarRemindCountResponse;
import com.ar.melvono.alfaromeo.personal.modle.message.MessageCenterNotifyResponse;
import com.ar.melvono.alfaromeo.personal.modle.message.MessageControlResponse;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Two pairs of methods overlap. getControlList and getControlMsgList call the same operation/list
 * path with identical parameters and differ only in whether the data is parsed as one
 * MessageControlResponse or as a list of them. delectMsg and haveRead both address a single
 * notification only through the din and uuid headers, using DELETE and POST respectively with no
 * body. getCarList is also a POST with no body, and its only input is the needFlow header.
 */
public interface MessageService {

    /**
     * 获取车控消息列表
     */
    @GET("/v1/tsp/ro/operation/list")
    @Headers(value = {"Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<MessageControlResponse>> getControlList(@Header("din") String din
            , @Query("pageSize") int count, @Query("timestamp") long lastModifyTime);

    /**
     * 获取车辆列表
     */
    @POST("/v2/iam_gateway/car_management/get_all_car_status")
    @Headers(value = {"Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<CarListResponse>> getCarList(@Header("needFlow") int needFlow);

    /**
     * 获取车辆未读消息提醒
     */
    @GET("/v1/tsp/notification-center/remind/count")
    @Headers(value = {"Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<CarRemindCountResponse>> getCarRemindCount(@Header("din") String din);

    /**
     * 获取车控消息
     */
    @GET("/v1/tsp/ro/operation/list")
    @Headers(value = {"Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<List<MessageControlResponse>>> getControlMsgList(
            @Header("din") String din
            , @Query("pageSize") int pageSize, @Query("timestamp") long timestamp);

    /**
     * 获取消息提醒
     */
    @GET("/v1/tsp/notification-center/notification/list")
    @Headers(value = {"Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<List<MessageCenterNotifyResponse>>> getNotifyMsgList(
            @Header("din") String din
            , @Query("pageSize") int pageSize, @Query("timestamp") long timestamp);

    /**
     * 消息删除
     */
    @DELETE("/v1/tsp/notification-center/notification")
    @Headers(value = {"Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<Void>> delectMsg(@Header("din") String din
            , @Header("uuid") String id);

    /**
     * 消息已读
     */
    @POST("/v1/tsp/notification-center/notification/read")
    @Headers(value = {"Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<Void>> haveRead(@Header("din") String din
            , @Header("uuid") String id);

    /**
     * 获取客服热线
     */
    @GET("/v1/tsp/bcall/phone")
    @Headers(value = {"Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<CallNumberResponse>> getCallNumber();

}
