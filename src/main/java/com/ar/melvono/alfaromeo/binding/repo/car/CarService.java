package com.ar.melvono.alfaromeo.binding.repo.car;

import com.ar.melvono.alfaromeo.binding.modle.bind.AuthTypeRequest;
import com.ar.melvono.alfaromeo.binding.modle.car.CarDetailResponse;
import com.ar.melvono.alfaromeo.binding.modle.car.CarDinRequest;
import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.ar.melvono.alfaromeo.binding.modle.car.ChangeCarInfoRequest;
import com.ar.melvono.alfaromeo.binding.modle.car.IsPinExistResponse;
import com.ar.melvono.alfaromeo.binding.modle.car.UnbindCommonCarRequest;
import com.ar.melvono.alfaromeo.binding.modle.car.UnbindTelematicsRequest;
import com.ar.melvono.alfaromeo.binding.modle.car.UnbindUsedCarRequest;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * describe: 车辆api
 */
public interface CarService {

    //车辆列表
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/iam_gateway/car_management/get_all_car_status")
    Observable<BaseResponse<CarListResponse>> getCarList(@Header("needFlow") int isNeedFlow);

    //车辆明细
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/iam_gateway/car_management/get_car_detail")
    Observable<BaseResponse<CarDetailResponse>> getCarDetail(@Body CarDinRequest request);

    //修改默认车辆
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/iam_gateway/car_management/set_current_vehicle")
    Observable<BaseResponse<Void>> changeDefaultCar(@Body CarDinRequest request);

    //解绑非联网车
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/iam_gateway/car_management/unbind_unconnected_car")
    Observable<BaseResponse<Void>> unbindCar(@Body UnbindCommonCarRequest request);

    //解绑联网车_升级包可及时下发
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/iam_gateway/car_management/unbind_connected_car_update_package")
    Observable<BaseResponse<Void>> unbindCar(@Body UnbindTelematicsRequest request);

    //解绑联网车_升级包无法及时下发
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/iam_gateway/car_management/unbind_connected_car_not_update_package")
    Observable<BaseResponse<Void>> unbindCar(@Body UnbindUsedCarRequest request);

    //修改车辆信息
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/iam_gateway/car_management/submit_relation_profile")
    Observable<BaseResponse<Void>> changeCarInfo(@Body ChangeCarInfoRequest request);

    //判断PIN是否存在
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/account/pin/check_exist")
    Observable<BaseResponse<IsPinExistResponse>> isPinExist();

    //认证方式提交pin
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/iam_gateway/car_management/submit_auth_type")
    Observable<BaseResponse<Void>> getAuthType(@Body AuthTypeRequest request);
}
