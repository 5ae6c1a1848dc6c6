/*
 * Runs two challenge-and-authenticate pairs and a spare phone removal through a
 * CheckPasswrodLoader, reporting each reply to the action listener under its own string key. Every
 * request is tied by takeUntil to one BehaviorSubject and delivered on the Android main thread.
 * onDestroy completes the subject, which ends any request still pending so its reply never reaches
 * the listener. Each call subscribes anew, so repeated calls give repeated reports in whatever
 * order the replies arrive.
 */
package com.ar.melvono.alfaromeo.personal.presenter.impl;

import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.account.modle.login.LoginRequest;
import com.ar.melvono.alfaromeo.account.modle.login.LoginResponse;
import com.ar.melvono.alfaromeo.personal.loader.CheckPasswrodLoader;
import com.ar.melvono.alfaromeo.personal.observer.CommonExceptionObserver;
import com.ar.melvono.alfaromeo.personal.presenter.ICheckPasswrodPresenter;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

public class CheckPasswrodPresenter extends PersonalCenterFlowPresenter<CheckPasswrodLoader>
        implements ICheckPasswrodPresenter {
    /**
     * Never receives items; completing it in onDestroy stops every chain built on it with
     * takeUntil.
     */
    private BehaviorSubject<BaseResponse> mBehaviorSubject = BehaviorSubject.create();

    @Override
    protected CheckPasswrodLoader createLoader() {
        return new CheckPasswrodLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBehaviorSubject.onComplete();
    }

    @Override
    public void getChallenge() {
        // The challenge comes from the loader's modifyPersonalInfo call; its reply is typed as a
        // ChallengeResponse and reported as "get_challenge".
        getLoader().modifyPersonalInfo().takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonExceptionObserver<ChallengeResponse>(this){
            @Override
            public void onNext(BaseResponse<ChallengeResponse> response) {
                super.onNext(response);
                getActionListener().onAction("get_challenge", response);
            }
        });
    }

    @Override
    public void authenticate(LoginRequest loginRequest) {
        getLoader().authenticate(loginRequest).takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonExceptionObserver<LoginResponse>(this){
            @Override
            public void onNext(BaseResponse<LoginResponse> response) {
                super.onNext(response);
                getActionListener().onAction("authenticate", response);
            }
        });
    }

    @Override
    public void delectSparePhone() {
        // The payload is Void, so the listener gets only the BaseResponse wrapper under
        // "delect_spare_phone".
        getLoader().delectSparePhone().takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonExceptionObserver<Void>(this){
            @Override
            public void onNext(BaseResponse<Void> response) {
                super.onNext(response);
                getActionListener().onAction("delect_spare_phone", response);
            }
        });
    }

    @Override
    public void getModifyChallenge() {
        // Parallels getChallenge but uses the loader's own getModifyChallenge call and the
        // upper-case key "MODIFY_GET_CHALLENGE", so the listener can keep the two flows apart.
        getLoader().getModifyChallenge().takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonExceptionObserver<ChallengeResponse>(this){
            @Override
            public void onNext(BaseResponse<ChallengeResponse> response) {
                super.onNext(response);
                getActionListener().onAction("MODIFY_GET_CHALLENGE", response);
            }
        });


    }

    @Override
    public void modifyAuthenticate(LoginRequest loginRequest) {
        // Same shape as authenticate, but reported as "MODIFY_AUTHENTICATE" instead of
        // "authenticate".
        getLoader().modifyAuthenticate(loginRequest).takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonExceptionObserver<LoginResponse>(this){
            @Override
            public void onNext(BaseResponse<LoginResponse> response) {
                super.onNext(response);
                getActionListener().onAction("MODIFY_AUTHENTICATE", response);
            }
        });
    }
}
