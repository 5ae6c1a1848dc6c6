/*
 * Exposes the car calls of CarRepository: list, detail, default car, the unbind variants, car
 * info, PIN check and auth type. Each method fetches the repository singleton and returns its
 * Observable with subscribeOn(io) set. Callers still add observeOn for results on the main thread
 * and subscribe; nothing here subscribes, caches or retries.
 */
package com.ar.melvono.alfaromeo.binding.loader;

import com.ar.melvono.alfaromeo.binding.modle.bind.AuthTypeRequest;
import com.ar.melvono.alfaromeo.binding.modle.car.CarDetailResponse;
import com.ar.melvono.alfaromeo.binding.modle.car.CarDinRequest;
import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.ar.melvono.alfaromeo.binding.modle.car.ChangeCarInfoRequest;
import com.ar.melvono.alfaromeo.binding.modle.car.IsPinExistResponse;
import com.ar.melvono.alfaromeo.binding.modle.car.UnbindCommonCarRequest;
import com.ar.melvono.alfaromeo.binding.modle.car.UnbindTelematicsRequest;
import com.ar.melvono.alfaromeo.binding.modle.car.UnbindUsedCarRequest;
import com.ar.melvono.alfaromeo.binding.repo.car.CarRepository;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

//车辆列表、详情、解绑与认证类型
public class AuthHomeLoader extends BindingFlowLoader {

    public Observable<BaseResponse<CarListResponse>> getCarList(int needFlow) {
        // needFlow is passed to the repository unchanged; this loader does not check its value.
        return CarRepository.getInstance().getCarList(needFlow).subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<CarDetailResponse>> getCarDetail(CarDinRequest request) {
        // The car is picked by the CarDinRequest the caller builds.
        return CarRepository.getInstance().getCarDetail(request).subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Void>> changeDefaultCar(CarDinRequest request) {
        // Uses the same CarDinRequest type as getCarDetail; the reply has no payload.
        return CarRepository.getInstance().changeDefaultCar(request).subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Void>> unbindCar(UnbindCommonCarRequest request) {
        // The three unbindCar overloads differ only by request type, and Java picks one at compile
        // time: a UnbindCommonCarRequest argument lands here.
        return CarRepository.getInstance().unbindCar(request).subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Void>> unbindCar(UnbindTelematicsRequest request) {
        // Chosen for an UnbindTelematicsRequest argument.
        return CarRepository.getInstance().unbindCar(request).subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Void>> unbindCar(UnbindUsedCarRequest request) {
        // Chosen for an UnbindUsedCarRequest argument.
        return CarRepository.getInstance().unbindCar(request).subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Void>> changeCarInfo(ChangeCarInfoRequest request) {
        // Returns only the BaseResponse outcome, with no payload.
        return CarRepository.getInstance().changeCarInfo(request).subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<IsPinExistResponse>> isPinExist() {
        // Takes no arguments; the repository decides which account it checks.
        return CarRepository.getInstance().isPinExist().subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Void>> getAuthType(AuthTypeRequest request) {
        // The reply type is BaseResponse<Void>, so no typed data comes back to the caller.
        return CarRepository.getInstance().getAuthType(request).subscribeOn(Schedulers.io());
    }
}
