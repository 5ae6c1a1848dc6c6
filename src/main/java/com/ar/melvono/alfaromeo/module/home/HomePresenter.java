/*
 * Runs home screen requests through HomeLoader and reports each result to the action listener
 * under a HomeActionConst.Normal tag. Every chain applies takeUntil on one shared BehaviorSubject
 * that is completed in onDestroy, and then observes on the Android main thread. Most requests
 * subscribe with CommonExceptionObserver, which handles each response before the listener does;
 * the system message request uses SimpleObserver and reports a failure as an empty response
 * instead. Each call makes its own subscription, so repeated calls run side by side.
 */
package com.ar.melvono.alfaromeo.module.home;

import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.account.modle.login.LoginRequest;
import com.ar.melvono.alfaromeo.account.modle.login.LoginResponse;
import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.ar.melvono.alfaromeo.constant.HomeActionConst;
import com.ar.melvono.alfaromeo.personal.modle.account.pin.IsPinExistResponse;
import com.ar.melvono.alfaromeo.personal.modle.bcall.BcallResponse;
import com.ar.melvono.alfaromeo.personal.observer.CommonExceptionObserver;
import com.tencent.cloud.iov.flow.presenter.impl.BaseFlowPresenter;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.util.rx.SimpleObserver;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * 主页Presenter
 */
public class HomePresenter extends BaseFlowPresenter<String, HomeLoader> implements IHomePresenter {

    /**
     * Never emits an item and serves only as the stop signal for takeUntil. Completing it in
     * onDestroy ends every open request chain and disposes its upstream call.
     */
    private BehaviorSubject<BaseResponse> mBehaviorSubject = BehaviorSubject.create();

    @Override
    protected HomeLoader createLoader() {
        return new HomeLoader();
    }

    /**
     * super.onDestroy runs first, then the stop signal completes; a request started after this
     * meets an already completed subject and ends at once.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mBehaviorSubject.onComplete();
    }

    /**
     * The base flow stream from HomeLoader is empty, so this observer receives no items.
     */
    @Override
    protected Observer<String> createObserver() {
        return new SimpleObserver<>();
    }

    /**
     * 获取车辆列表
     */
    @Override
    public void getCarList(int companyId) {
        // Order matters in each chain: takeUntil sits before observeOn, so stopping cuts off the
        // network side, and observeOn puts the listener call on the main thread.
        getLoader().getCarList(companyId)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<CarListResponse>(this) {
                    @Override
                    public void onNext(BaseResponse<CarListResponse> value) {
                        // super.onNext lets CommonExceptionObserver handle the response first; the
                        // response is then passed to the listener unchanged, whatever it contains.
                        super.onNext(value);
                        // The listener receives the whole BaseResponse, not just its data.
                        getActionListener().onAction(HomeActionConst.Normal.ACTION_CAR_GET_CAR_LIST, value);
                    }
                });
    }

    @Override
    public void isPinExist() {
        getLoader().isPinExist()
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<IsPinExistResponse>(this) {
                    @Override
                    public void onNext(BaseResponse<IsPinExistResponse> value) {
                        super.onNext(value);
                        getActionListener().onAction(HomeActionConst.Normal.ACTION_IS_PIN_EXIST, value);
                    }
                });
    }

    /**
     * 获取车辆SVL模式
     */
    @Override
    public void getSvlMode(String din) {
        // din is handed to the loader as is.
        getLoader().getSvlMode(din)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<SvlResponse>(this) {
                    @Override
                    public void onNext(BaseResponse<SvlResponse> value) {
                        super.onNext(value);
                        getActionListener().onAction(HomeActionConst.Normal.ACTION_SVL_MODE, value);
                    }
                });
    }

    @Override
    public void getOldChallenge() {
        getLoader().getOldChallenge()
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<ChallengeResponse>(this) {
                    @Override
                    public void onNext(BaseResponse<ChallengeResponse> value) {
                        super.onNext(value);
                        getActionListener().onAction(HomeActionConst.Normal.ACTION_CHECK_PIN_GET_OLD_CHALLENGE, value);
                    }
                });
    }

    @Override
    public void authenticate(LoginRequest loginRequest) {
        // The login request object is passed on without being read here.
        getLoader().authenticate(loginRequest)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<LoginResponse>(this) {
                    @Override
                    public void onNext(BaseResponse<LoginResponse> value) {
                        super.onNext(value);
                        // The listener receives the string MODIFY_PIN_AUTHENTICATE for
                        // authentication results.
                        getActionListener().onAction(HomeActionConst.Normal.ACTION_PIN_AUTHENTICATE, value);
                    }
                });
    }

    @Override
    public void controlCar(String type, String din, ControlRequest controlRequest) {
        // Each call subscribes anew, so calling twice sends two control requests.
        getLoader().controlCar(type, din, controlRequest)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<ControlResponse>(this) {
                    @Override
                    public void onNext(BaseResponse<ControlResponse> value) {
                        super.onNext(value);
                        // Control results use their own tag, separate from the polling tag, so the
                        // listener can tell the two apart.
                        getActionListener().onAction(HomeActionConst.Normal.ACTION_CONTROL_CAR_RESULT, value);
                    }
                });
    }

    @Override
    public void controlPolling(String din, String platformResponseId) {
        // Each call sends a single polling request; any repeat polling has to come from the caller
        // calling again.
        getLoader().controlPolling(din, platformResponseId)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<ControlPollingResponse>(this) {
                    @Override
                    public void onNext(BaseResponse<ControlPollingResponse> value) {
                        super.onNext(value);
                        getActionListener().onAction(HomeActionConst.Normal.ACTION_CONTROL_POLLING_RESULT, value);
                    }
                });
    }

    @Override
    public void getCustomerPhone() {
        // Customer phone result, fetched from BcallRepository through the loader.
        getLoader().getCustomerPhone()
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<BcallResponse>(this) {
                    @Override
                    public void onNext(BaseResponse<BcallResponse> value) {
                        super.onNext(value);
                        getActionListener().onAction(HomeActionConst.Normal.ACTION_CUSTOMER_PHONE, value);
                    }
                });
    }

    @Override
    public void getMessageCount() {
        getLoader().getMessageCount()
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<MessageUnReadNumResponse>(this) {
                    @Override
                    public void onNext(BaseResponse<MessageUnReadNumResponse> value) {
                        super.onNext(value);
                        getActionListener().onAction(HomeActionConst.Normal.ACTION_MESSAGE_COUNT, value);
                    }
                });
    }

    @Override
    public void getSystemMessage() {
        // This is the only request not routed through CommonExceptionObserver.
        getLoader().getSystemMessage()
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<SystemMessageResponse>() {
                    @Override
                    public void onNext(SystemMessageResponse value) {
                        super.onNext(value);
                        // Here the listener gets the bare SystemMessageResponse, not a
                        // BaseResponse.
                        getActionListener().onAction(HomeActionConst.Normal.ACTION_SYSTEM_MESSAGE, value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error the listener still gets ACTION_SYSTEM_MESSAGE, with a newly
                        // built empty response, so a failed call still produces one callback under
                        // the same tag; super.onError runs first.
                        getActionListener().onAction(HomeActionConst.Normal.ACTION_SYSTEM_MESSAGE, new SystemMessageResponse());
                    }
                });
    }

    @Override
    public void getCarService(String din) {
        getLoader().getCarService(din)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<CarServiceResponse>(this) {
                    @Override
                    public void onNext(BaseResponse<CarServiceResponse> value) {
                        super.onNext(value);
                        getActionListener().onAction(HomeActionConst.Normal.ACTION_CAR_SERVICE, value);
                    }
                });
    }

}
