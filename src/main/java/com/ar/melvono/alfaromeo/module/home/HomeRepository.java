/*
 * Process-wide gateway for home-screen network calls. A lazily created singleton holds one service
 * proxy built against the base URL. Each method forwards its arguments to the matching HomeService
 * call and returns the resulting Observable without subscribing to it. Four of the calls add
 * ExceptionTransformer to their stream, while getSystemMessage and getCarService return the
 * service Observable unchanged.
 */
package com.ar.melvono.alfaromeo.module.home;

import com.tencent.cloud.iov.kernel.constant.ApiConst;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.kernel.service.ServiceGenerator;
import com.tencent.cloud.iov.kernel.service.interceptor.ExceptionTransformer;
import com.tencent.cloud.iov.util.GetHostUtils;

import io.reactivex.Observable;

public class HomeRepository {

    private final HomeService mService;

    /**
     * Declared volatile so that the double-checked locking in getInstance hands other threads a
     * fully constructed instance.
     */
    private volatile static HomeRepository sInstance;

    public static HomeRepository getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both passed the first check from each building an instance.
        if (sInstance == null) {
            synchronized (HomeRepository.class) {
                if (sInstance == null) {
                    sInstance = new HomeRepository();
                }
            }
        }
        return sInstance;
    }

    private HomeRepository() {
        mService = ServiceGenerator.createService(
                HomeService.class, ApiConst.getBaseUrl());
    }


    public Observable<BaseResponse<ControlResponse>> controlCar(String type, String din, ControlRequest request) {
        return mService.controlCar(type, din, request)
                .compose(new ExceptionTransformer<>());
    }

    public Observable<BaseResponse<ControlPollingResponse>> controlPolling(String din, String platformResponseId) {
        return mService.controlPolling(din, platformResponseId)
                .compose(new ExceptionTransformer<>());
    }

    public Observable<BaseResponse<SvlResponse>> getSvlMode(String din) {
        return mService.getSvlMode(din)
                .compose(new ExceptionTransformer<>());
    }

    public Observable<BaseResponse<MessageUnReadNumResponse>> getMessageCount() {
        return mService.getMessageCount()
                .compose(new ExceptionTransformer<>());
    }

    public Observable<SystemMessageResponse> getSystemMessage() {
        return mService.getSystemMessage(GetHostUtils.getSystemMessageUrl());

    }

    public Observable<BaseResponse<CarServiceResponse>> getCarService(String din) {
        return mService.getCarService(din);

    }
}
