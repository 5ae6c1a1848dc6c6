/*
 * Handles PIN changes and resets through its loader: fetching the old and new challenges,
 * authenticating with a login request, changing the PIN and resetting it. Each of the five calls
 * runs the same chain: it is cut off by the lifecycle subject, switched to the Android main
 * thread, and reported to the action listener under a fixed action name. The presenter keeps no
 * challenge or login result itself. Whatever one step returns must be carried into the next
 * request by the caller, and the order of steps is not enforced here.
 */
package com.ar.melvono.alfaromeo.personal.presenter.impl;

import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.account.modle.login.LoginRequest;
import com.ar.melvono.alfaromeo.account.modle.login.LoginResponse;
import com.ar.melvono.alfaromeo.personal.loader.PinLoader;
import com.ar.melvono.alfaromeo.personal.modle.account.pin.PinRequest;
import com.ar.melvono.alfaromeo.personal.observer.CommonExceptionObserver;
import com.ar.melvono.alfaromeo.personal.presenter.IPinPresenter;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The type Pin presenter
 */
public class PinPresenter extends PersonalCenterFlowPresenter<PinLoader> implements IPinPresenter {

    /**
     * Completing it in onDestroy ends all five kinds of request. It emits no items.
     */
    private BehaviorSubject<BaseResponse> mBehaviorSubject = BehaviorSubject.create();


    @Override
    protected PinLoader createLoader() {
        return new PinLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBehaviorSubject.onComplete();
    }

    @Override
    public void getOldChallenge() {
        // The reply is forwarded whole, and the challenge is not stored in this presenter.
        getLoader().getOldChallenge()
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<ChallengeResponse>(this) {
                               @Override
                               public void onNext(BaseResponse<ChallengeResponse> baseResponse) {
                                   super.onNext(baseResponse);
                                   getActionListener().onAction("MODIFY_PIN_GET_OLD_CHALLENGE", baseResponse);
                               }
                           }
                );
    }

    @Override
    public void authenticate(LoginRequest request) {
        // Uses the account login request and response types, so the listener receives a full login
        // response.
        getLoader().authenticate(request)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<LoginResponse>(this) {
                               @Override
                               public void onNext(BaseResponse<LoginResponse> baseResponse) {
                                   super.onNext(baseResponse);
                                   getActionListener().onAction("MODIFY_PIN_AUTHENTICATE", baseResponse);
                               }
                           }
                );
    }

    @Override
    public void getNewChallenge() {
        // Has the same reply type as getOldChallenge and is told apart only by its action name.
        getLoader().getNewChallenge()
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<ChallengeResponse>(this) {
                               @Override
                               public void onNext(BaseResponse<ChallengeResponse> baseResponse) {
                                   super.onNext(baseResponse);
                                   getActionListener().onAction("MODIFY_PIN_GET_NEW_CHALLENGE", baseResponse);
                               }
                           }
                );
    }

    @Override
    public void changePin(PinRequest request) {
        // Change and reset take the same request type. Only their action names differ, and reset
        // uses a RESET_PIN prefix rather than MODIFY_PIN.
        getLoader().changePin(request)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<Void>(this) {
                               @Override
                               public void onNext(BaseResponse baseResponse) {
                                   super.onNext(baseResponse);
                                   // The reply is untyped, so the listener sees no payload beyond
                                   // the response itself.
                                   getActionListener().onAction("MODIFY_PIN_CHANGE_PIN", baseResponse);
                               }
                           }
                );
    }

    @Override
    public void resetPin(PinRequest request) {
        // No earlier step is checked here, and the request is sent as given.
        getLoader().resetPin(request)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<Void>(this) {
                               @Override
                               public void onNext(BaseResponse baseResponse) {
                                   super.onNext(baseResponse);
                                   getActionListener().onAction("RESET_PIN_RESET_PIN", baseResponse);
                               }
                           }
                );
    }
}
