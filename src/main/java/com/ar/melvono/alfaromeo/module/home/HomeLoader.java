/*
 * Supplies the home screen's network calls as RxJava Observables. Each one delegates to a
 * repository singleton for cars, PIN, customer phone or home data and subscribes on the io
 * scheduler, so the request runs off the calling thread. The base flow stream is empty, so the
 * loader emits nothing by itself; HomePresenter calls the individual methods, moves results to the
 * main thread and dispatches them.
 */
package com.ar.melvono.alfaromeo.module.home;

import android.support.annotation.NonNull;

import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.account.modle.login.LoginRequest;
import com.ar.melvono.alfaromeo.account.modle.login.LoginResponse;
import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.ar.melvono.alfaromeo.binding.repo.car.CarRepository;
import com.ar.melvono.alfaromeo.personal.modle.account.pin.IsPinExistResponse;
import com.ar.melvono.alfaromeo.personal.modle.bcall.BcallResponse;
import com.ar.melvono.alfaromeo.personal.repo.account.pin.PinRepository;
import com.ar.melvono.alfaromeo.personal.repo.bcall.BcallRepository;
import com.tencent.cloud.iov.flow.loader.impl.BaseFlowLoader;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 主页加载器
 */
public class HomeLoader extends BaseFlowLoader<String> {

    /**
     * Empty stream: the base flow gets no items from this loader, and all home data comes from the
     * explicit request methods below.
     */
    @NonNull
    @Override
    protected Observable<String> getDataObservable() {
        return Observable.empty();
    }

    /**
     * 获取车辆列表
     */
    public Observable<BaseResponse<CarListResponse>> getCarList(int companyId) {
        // subscribeOn only moves where the request starts; the caller chooses the thread that
        // receives results, as HomePresenter does with observeOn.
        return CarRepository.getInstance()
                .getCarList(companyId)
                .subscribeOn(Schedulers.io());
    }

    /**
     * The three PIN calls share PinRepository and run on io like the rest.
     */
    public Observable<BaseResponse<IsPinExistResponse>> isPinExist() {
        return PinRepository.getInstance().isPinExist().subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<ChallengeResponse>> getOldChallenge() {
        return PinRepository.getInstance().getOldChallenge().subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<LoginResponse>> authenticate(LoginRequest loginRequest) {
        return PinRepository.getInstance().authenticate(loginRequest).subscribeOn(Schedulers.io());
    }

    /**
     * 控车操作
     */
    public Observable<BaseResponse<ControlResponse>> controlCar(String type, String din, ControlRequest controlRequest) {
        // type, din and the request body are passed to HomeRepository unchanged.
        return HomeRepository.getInstance().controlCar(type, din, controlRequest).subscribeOn(Schedulers.io());
    }

    /**
     * 控车结果
     */
    public Observable<BaseResponse<ControlPollingResponse>> controlPolling(String din, String platformResponseId) {
        return HomeRepository.getInstance().controlPolling(din, platformResponseId).subscribeOn(Schedulers.io());
    }

    /**
     * 获取车辆SVL（电子栅栏）当前模式
     */
    public Observable<BaseResponse<SvlResponse>> getSvlMode(String din) {
        return HomeRepository.getInstance().getSvlMode(din).subscribeOn(Schedulers.io());
    }

    /**
     * 获取客服电话
     */
    public Observable<BaseResponse<BcallResponse>> getCustomerPhone() {
        // The customer phone number comes from BcallRepository rather than HomeRepository.
        return BcallRepository.getInstance().getCustomerPhone().subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<MessageUnReadNumResponse>> getMessageCount() {
        return HomeRepository.getInstance().getMessageCount().subscribeOn(Schedulers.io());
    }

    /**
     * Unlike the other calls, this one emits SystemMessageResponse directly rather than wrapped in
     * BaseResponse, so HomePresenter handles it with a different observer.
     */
    public Observable<SystemMessageResponse> getSystemMessage() {
        return HomeRepository.getInstance().getSystemMessage().subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<CarServiceResponse>> getCarService(String din) {
        return HomeRepository.getInstance().getCarService(din).subscribeOn(Schedulers.io());
    }

}
