/*
 * Loads the user's personal info, logs the user out and checks whether a PIN exists, each through
 * its loader. Every request is cut off when onDestroy completes the lifecycle subject, is observed
 * on the Android main thread and is reported to the action listener under its own action name. The
 * action names mix lowercase and uppercase styles, so listeners must match each string exactly as
 * written here.
 */
package com.ar.melvono.alfaromeo.personal.presenter.impl;

import com.ar.melvono.alfaromeo.personal.loader.PersonalAccountLoader;
import com.ar.melvono.alfaromeo.personal.modle.account.PersonalInfoRequest;
import com.ar.melvono.alfaromeo.personal.modle.account.PersonalInfoResponse;
import com.ar.melvono.alfaromeo.personal.modle.account.pin.IsPinExistResponse;
import com.ar.melvono.alfaromeo.personal.observer.CommonExceptionObserver;
import com.ar.melvono.alfaromeo.personal.presenter.IPersonalAccountPresenter;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The type Personal account presenter
 */
public class PersonalAccountPresenter extends PersonalCenterFlowPresenter<PersonalAccountLoader> implements IPersonalAccountPresenter {
    /**
     * One subject bounds all three requests. Completing it is the only way the shown code stops
     * them.
     */
    private BehaviorSubject<BaseResponse> mBehaviorSubject = BehaviorSubject.create();


    @Override
    protected PersonalAccountLoader createLoader() {
        return new PersonalAccountLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBehaviorSubject.onComplete();
    }

    @Override
    public void getPersonalInfo(PersonalInfoRequest request) {
        // The request goes to the loader unchanged, and the typed info reply is forwarded whole.
        getLoader().getPersonalInfo(request)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<PersonalInfoResponse>(this) {
                               @Override
                               public void onNext(BaseResponse<PersonalInfoResponse> baseResponse) {
                                   super.onNext(baseResponse);
                                   getActionListener().onAction("get_personal_info", baseResponse);
                               }
                           }
                );
    }

    @Override
    public void quitLogin() {
        // Logout reports an untyped reply. Anything the screen does after logout is left to the
        // listener.
        getLoader().quitLogin()
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<Void>(this) {
                               @Override
                               public void onNext(BaseResponse baseResponse) {
                                   super.onNext(baseResponse);
                                   getActionListener().onAction("quit_login", baseResponse);
                               }
                           }
                );
    }

    @Override
    public void isPinExist() {
        // Takes no arguments and forwards the typed reply under a MODIFY_PIN-prefixed name, the
        // same prefix the PIN presenter's actions use.
        getLoader().isPinExist()
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<IsPinExistResponse>(this) {
                               @Override
                               public void onNext(BaseResponse<IsPinExistResponse> baseResponse) {
                                   super.onNext(baseResponse);
                                   getActionListener().onAction("MODIFY_PIN_IS_PIN_EXIST", baseResponse);
                               }
                           }
                );
    }
}
