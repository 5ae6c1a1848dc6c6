/*
 * Sends the home screen's car requests through the loader and forwards each response to the action
 * listener under a string key. Every method chains takeUntil on a shared subject, observeOn the
 * main thread, and a shared exception-handling observer whose onNext calls the base handling and
 * then the listener. Completing the subject in onDestroy ends all pending chains. All three unbind
 * overloads report under the same key.
 */
package com.ar.melvono.alfaromeo.binding.presenter.impl;

import com.ar.melvono.alfaromeo.binding.loader.AuthHomeLoader;
import com.ar.melvono.alfaromeo.binding.modle.bind.AuthTypeRequest;
import com.ar.melvono.alfaromeo.binding.modle.car.CarDetailResponse;
import com.ar.melvono.alfaromeo.binding.modle.car.CarDinRequest;
import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.ar.melvono.alfaromeo.binding.modle.car.UnbindCommonCarRequest;
import com.ar.melvono.alfaromeo.binding.modle.car.UnbindTelematicsRequest;
import com.ar.melvono.alfaromeo.binding.modle.car.UnbindUsedCarRequest;
import com.ar.melvono.alfaromeo.binding.presenter.IAuthHomePresenter;
import com.ar.melvono.alfaromeo.personal.observer.CommonExceptionObserver;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

public class AuthHomePresenter extends BindingFlowPresenter<AuthHomeLoader> implements IAuthHomePresenter {

    /**
     * Initialised inline rather than in a constructor; it has the same per-instance lifecycle
     * role. Only its completion in onDestroy is ever signalled.
     */
    private BehaviorSubject<BaseResponse> mBehaviorSubject = BehaviorSubject.create();

    @Override
    protected AuthHomeLoader createLoader() {
        return new AuthHomeLoader();
    }

    /**
     * The subject is completed after the base teardown. Any chain still waiting then completes
     * without forwarding a late response, and requests issued afterwards end immediately.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mBehaviorSubject.onComplete();
    }

    @Override
    public void getCarList(int authType) {
        // The auth type is passed through unchanged; the listener gets the full BaseResponse
        // wrapping the car list.
        getLoader().getCarList(authType)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<CarListResponse>(this) {
                    @Override
                    public void onNext(BaseResponse<CarListResponse> action) {
                        super.onNext(action);
                        // Listeners dispatch on this exact string.
                        AuthHomePresenter.this.getActionListener().onAction("CAR_GET_CAR_LIST", action);
                    }
                });

    }

    @Override
    public void getCarDetail(CarDinRequest request) {
        // Fetches one car's detail for the given request and forwards the wrapped detail response.
        getLoader().getCarDetail(request)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<CarDetailResponse>(this) {
                    @Override
                    public void onNext(BaseResponse<CarDetailResponse> action) {
                        super.onNext(action);
                        AuthHomePresenter.this.getActionListener().onAction("CAR_GET_CAR_DETAIL", action);
                    }
                });
    }

    @Override
    public void changeDefaultCar(CarDinRequest request) {
        // The result carries no payload, so the observer is typed Void and onNext takes a raw
        // BaseResponse.
        getLoader().changeDefaultCar(request)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<Void>(this) {
                    @Override
                    public void onNext(BaseResponse action) {
                        super.onNext(action);
                        AuthHomePresenter.this.getActionListener().onAction("CAR_CHANGE_DEFAULT_CAR", action);
                    }

                });
    }

    @Override
    public void unbindCar(UnbindCommonCarRequest request) {
        // Unbinding with the common request; the response carries only status.
        getLoader().unbindCar(request)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<Void>(this) {
                    @Override
                    public void onNext(BaseResponse action) {
                        super.onNext(action);
                        // All three unbind overloads use this same key, so the listener cannot
                        // tell which variant finished from the key alone.
                        AuthHomePresenter.this.getActionListener().onAction("CAR_UNBIND_CAR", action);
                    }
                });
    }

    @Override
    public void unbindCar(UnbindTelematicsRequest request) {
        // Same pipeline as the common unbind, using the telematics request.
        getLoader().unbindCar(request)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<Void>(this) {
                    @Override
                    public void onNext(BaseResponse action) {
                        super.onNext(action);
                        AuthHomePresenter.this.getActionListener().onAction("CAR_UNBIND_CAR", action);
                    }
                });
    }

    @Override
    public void unbindCar(UnbindUsedCarRequest request) {
        // Same pipeline again, using the used-car request.
        getLoader().unbindCar(request)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<Void>(this) {
                    @Override
                    public void onNext(BaseResponse action) {
                        super.onNext(action);
                        AuthHomePresenter.this.getActionListener().onAction("CAR_UNBIND_CAR", action);
                    }
                });
    }

    @Override
    public void getAuthType(AuthTypeRequest request) {
        // The auth type query is also typed Void here, so any data comes only as the raw
        // BaseResponse.
        getLoader().getAuthType(request)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<Void>(this) {
                    @Override
                    public void onNext(BaseResponse action) {
                        super.onNext(action);
                        // This key has no CAR_ prefix, unlike the other keys in this class.
                        AuthHomePresenter.this.getActionListener().onAction("GET_AUTH_TYPE", action);
                    }
                });
    }
}
