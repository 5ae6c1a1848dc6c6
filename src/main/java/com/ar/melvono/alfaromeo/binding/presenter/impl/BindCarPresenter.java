/*
 * Drives the bind-car screen's network steps. Each public method takes a request observable from
 * BindCarLoader, ties it to the presenter's lifetime and switches to the Android main thread. It
 * then forwards the whole BaseResponse to the action listener under a fixed action name. Error
 * handling comes from CommonExceptionObserver, built with this presenter. onDestroy completes
 * mBehaviorSubject, which ends every request still running and any request started afterwards.
 */
package com.ar.melvono.alfaromeo.binding.presenter.impl;

import com.ar.melvono.alfaromeo.binding.loader.BindCarLoader;
import com.ar.melvono.alfaromeo.binding.modle.bind.BindCarRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.GetCarInfoRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.GetCarInfoResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.RecognitionVinRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.RecognitionVinResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.StoreRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.StoreResponse;
import com.ar.melvono.alfaromeo.binding.presenter.IBindCarPresenter;
import com.ar.melvono.alfaromeo.personal.observer.CommonExceptionObserver;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

//绑定车辆：VIN 识别、车型信息、经销商、提交车辆信息
public class BindCarPresenter extends BindingFlowPresenter<BindCarLoader> implements IBindCarPresenter {

    /**
     * Only its completion matters; nothing here calls onNext on it. Once it has completed, a new
     * takeUntil chain terminates right after subscribing, so calls made after onDestroy never
     * reach the listener.
     */
    private BehaviorSubject<BaseResponse> mBehaviorSubject = BehaviorSubject.create();

    @Override
    protected BindCarLoader createLoader() {
        return new BindCarLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; completing the subject makes each takeUntil dispose its
        // upstream request and send onComplete to its observer.
        mBehaviorSubject.onComplete();
    }

    @Override
    public void recognitionVin(RecognitionVinRequest request) {
        getLoader().recognitionVin(request)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<RecognitionVinResponse>(this) {
                    // super.onNext runs first, so the base observer sees the response before the
                    // listener does; nothing here inspects the response before forwarding it.
                    @Override
                    public void onNext(BaseResponse<RecognitionVinResponse> action) {
                        super.onNext(action);
                        // BindCarPresenter.this is required because inside the anonymous observer,
                        // this refers to the observer itself.
                        BindCarPresenter.this.getActionListener().onAction("BIND_CAR_RECOGNITION_VIN", action);
                    }
                });
    }

    @Override
    public void getCarInfo(GetCarInfoRequest request) {
        getLoader().getCarInfo(request)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<GetCarInfoResponse>(this) {
                    @Override
                    public void onNext(BaseResponse<GetCarInfoResponse> action) {
                        super.onNext(action);
                        // Listeners tell results apart only by this string, so it must match the
                        // one the view checks.
                        BindCarPresenter.this.getActionListener().onAction("BIND_CAR_GET_CAR_INFO", action);
                    }
                });
    }

    @Override
    public void getStore(StoreRequest request) {
        getLoader().getStore(request)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<List<StoreResponse>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<StoreResponse>> action) {
                        super.onNext(action);
                        // The dealer list is forwarded as is, whether it is empty or null, with no
                        // filtering here.
                        BindCarPresenter.this.getActionListener().onAction("BIND_CAR_GET_STORE", action);
                    }
                });
    }

    @Override
    public void bindCar(BindCarRequest request) {
        // The payload is Void, so the listener learns only the outcome carried by BaseResponse
        // itself.
        getLoader().bindCar(request)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<Void>(this) {
                    @Override
                    public void onNext(BaseResponse<Void> action) {
                        super.onNext(action);
                        // The same string-keyed dispatch as the other steps; the name must stay in
                        // sync with the view's handler.
                        BindCarPresenter.this.getActionListener().onAction("BIND_CAR_BIND_CAR", action);
                    }
                });
    }
}
