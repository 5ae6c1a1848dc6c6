/*
 * Declares the HTTP contract for the car-binding flow: eight POST endpoints whose JSON bodies and
 * BaseResponse-wrapped results map to the request and response model classes. An implementation is
 * built from this interface and the base URL, and every call returns an Observable instead of a
 * finished result. Each method carries the same two fixed headers, an Add-Cookie flag and a JSON
 * content type.
 */
package com.ar.melvono.alfaromeo.binding.repo.bind;

import com.ar.melvono.alfaromeo.binding.modle.bind.BindCarProgressRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.BindCarProgressResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.BindCarRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.CityRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.CityResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.GetCarInfoRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.GetCarInfoResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.PlateResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.ProvinceResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.RecognitionVinRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.RecognitionVinResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.StoreRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.StoreResponse;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface BindCarService {
    /**
     * Paths begin with a slash, so each one replaces any path part of the base URL and is resolved
     * from its host root.
     */
    @POST("/v2/iam_gateway/car_management/recognize_vin")
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<RecognitionVinResponse>> recognitionVin(@Body RecognitionVinRequest requestBody);

    @POST("/v2/public_info/get_all_plateList")
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<List<PlateResponse>>> getPlateList();

    @POST("/v2/public_info/get_province")
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<List<ProvinceResponse>>> getProvince();

    @POST("/v2/public_info/get_city")
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<List<CityResponse>>> getCity(@Body CityRequest request);

    @POST("/v2/public_info/get_city_dealers")
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<List<StoreResponse>>> getStore(@Body StoreRequest request);

    @POST("/v2/iam_gateway/car_management/get_car_info")
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<GetCarInfoResponse>> getCarInfo(@Body GetCarInfoRequest requestBody);

    /**
     * The result type is Void, so a caller learns of success only from the BaseResponse wrapper
     * and gets no payload.
     */
    @POST("/v2/iam_gateway/car_management/submit_carInfo")
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<Void>> bindCar(@Body BindCarRequest requestBody);

    /**
     * Unlike the parameterless lookups, this takes its own request body, and it answers with a
     * single progress object rather than a list.
     */
    @POST("/v2/iam_gateway/car_management/get_bind_step_status")
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<BindCarProgressResponse>> getBindCarProgress(@Body BindCarProgressRequest request);
}
