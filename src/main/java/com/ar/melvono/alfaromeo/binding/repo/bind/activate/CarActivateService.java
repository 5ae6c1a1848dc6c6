/*
 * Declares the HTTP contract for vehicle activation and certification, each method returning an
 * Observable of a BaseResponse-wrapped result.
 */
package com.ar.melvono.alfaromeo.binding.repo.bind.activate;

import com.ar.melvono.alfaromeo.binding.modle.bind.CarActivateResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.GetCarActivateResultResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.VehicleCertificationRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.VehicleCertificationResponse;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CarActivateService {
    /**
     * The VIN travels only in a header named vin; the POST carries no body fields.
     */
    @POST("/v1/tsp/iva/register")
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<CarActivateResponse>> activateCar(@Header("vin") String vin) ;

    /**
     * A GET that still declares a JSON content type. Both identifiers go out as headers, and
     * Retrofit leaves out a header whose value is null.
     */
    @GET("/v1/tsp/iva/status")
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<GetCarActivateResultResponse>> getActivateCarResult(@Header("vin") String vin,
                                                            @Header("platformResponseId") String platformResponseId);

    /**
     * Unlike the two activation calls under /v1/tsp, this one uses the v2 gateway path and a JSON
     * body.
     */
    @POST("/v2/iam_gateway/car_management/connected_car_authentication")
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<VehicleCertificationResponse>> vehicleCertification(@Body VehicleCertificationRequest request);
}
