/*
 * Shared access point for the car-management calls: listing the user's cars, reading one car's
 * details, changing the default car, three kinds of unbinding, editing car info, checking whether
 * a PIN exists and submitting the authentication type. Each method passes its argument straight to
 * CarService and returns the resulting Observable unsubscribed. A single instance and its service
 * are created lazily through double-checked locking in getInstance.
 */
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
import com.tencent.cloud.iov.kernel.constant.ApiConst;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.kernel.service.ServiceGenerator;

import io.reactivex.Observable;

public class CarRepository {

    private final CarService mService;
    /**
     * Volatile so the unlocked first check in getInstance never sees a half-built repository.
     */
    private static volatile CarRepository sInstance;

    public static CarRepository getInstance(){
        if(sInstance == null){
            synchronized (CarRepository.class){
                if(sInstance == null){
                    sInstance = new CarRepository();
                }
            }
        }
        return sInstance;
    }

    private CarRepository(){
        this.mService = ServiceGenerator.createService(CarService.class, ApiConst.getBaseUrl());
    }

    //获取车辆列表
    public Observable<BaseResponse<CarListResponse>> getCarList(int isNeedFlow){
        // isNeedFlow is not sent in a body; CarService sends it as the needFlow request header, so
        // 1 goes out as the header text "1".
        return mService.getCarList(isNeedFlow);
    }

    //获取车辆明细
    public Observable<BaseResponse<CarDetailResponse>> getCarDetail(CarDinRequest request){
        return mService.getCarDetail(request);
    }

    //修改默认车
    public Observable<BaseResponse<Void>> changeDefaultCar(CarDinRequest request){
        return mService.changeDefaultCar(request);
    }

    //解绑非联网车
    public Observable<BaseResponse<Void>> unbindCar(UnbindCommonCarRequest unbindCommonCarRequest){
        // The three unbindCar overloads are picked at compile time by the argument's declared
        // type, and each type reaches a different endpoint. UnbindCommonCarRequest goes to the
        // unconnected-car unbind, UnbindTelematicsRequest to the connected-car unbind where the
        // update package can be sent, and UnbindUsedCarRequest to the one where it cannot. A bare
        // null argument matches all three overloads and does not compile.
        return mService.unbindCar(unbindCommonCarRequest);
    }

    //解绑联网车_可及时升级
    public Observable<BaseResponse<Void>> unbindCar(UnbindTelematicsRequest unbindNetWorkCarRequest){
        return mService.unbindCar(unbindNetWorkCarRequest);
    }

    //解绑联网车_不可及时升级
    public Observable<BaseResponse<Void>> unbindCar(UnbindUsedCarRequest unbindNetWorkCarRequest){
        return mService.unbindCar(unbindNetWorkCarRequest);
    }

    //修改车辆信息
    public Observable<BaseResponse<Void>> changeCarInfo(ChangeCarInfoRequest changeCarInfoRequest){
        return mService.changeCarInfo(changeCarInfoRequest);
    }

    //判断PIN是否存在
    public Observable<BaseResponse<IsPinExistResponse>> isPinExist(){
        return mService.isPinExist();
    }

    //认证方式提交pin
    public Observable<BaseResponse<Void>> getAuthType(AuthTypeRequest authTypeRequest){
        // Despite its name this submits the given AuthTypeRequest and returns no payload.
        return mService.getAuthType(authTypeRequest);
    }
}
