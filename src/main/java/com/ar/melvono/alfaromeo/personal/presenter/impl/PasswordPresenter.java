/*
 * Drives login password changes through its loader: fetching a challenge for a new password,
 * setting a new password, and setting a reset password. Each call is bounded by the lifecycle
 * subject that onDestroy completes and is observed on the Android main thread before the reply
 * goes to the action listener. The presenter keeps no state between calls, so any order, such as
 * fetching the challenge before setting the new password, is left to the caller.
 */
package com.ar.melvono.alfaromeo.personal.presenter.impl;

import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.account.modle.register.SetPasswordRequest;
import com.ar.melvono.alfaromeo.personal.loader.PasswordLoader;
import com.ar.melvono.alfaromeo.personal.observer.CommonExceptionObserver;
import com.ar.melvono.alfaromeo.personal.presenter.IPasswordPresenter;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The type Login Password Presenter
 */
public class PasswordPresenter extends PersonalCenterFlowPresenter<PasswordLoader> implements IPasswordPresenter {

    /**
     * Its completion ends whichever of the three requests is still pending.
     */
    private BehaviorSubject<BaseResponse> mBehaviorSubject = BehaviorSubject.create();

    @Override
    protected PasswordLoader createLoader() {
        return new PasswordLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBehaviorSubject.onComplete();
    }

    @Override
    public void setResetPassword(SetPasswordRequest request) {
        // Uses the same request type as setNewPassword but reports under a separate action name,
        // so the listener can tell the reset path from the modify path.
        getLoader().setResetPassword(request)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<Void>(this) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        getActionListener().onAction("RESET_SET_RESET_PASSWORD", baseResponse);
                    }
                });
    }

    @Override
    public void getNewPasswordChallenge() {
        // The challenge reply is passed on whole, and nothing from it is kept in this presenter.
        getLoader().getNewPasswordChallenge()
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<ChallengeResponse>(this) {
                    @Override
                    public void onNext(BaseResponse<ChallengeResponse> baseResponse) {
                        super.onNext(baseResponse);
                        getActionListener().onAction("MODIFY_GET_NEW_PASSWORD_CHALLENGE", baseResponse);
                    }
                });
    }

    @Override
    public void setNewPassword(SetPasswordRequest request) {
        getLoader().setNewPassword(request)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<Void>(this) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        getActionListener().onAction("MODIFY_SET_NEW_PASSWORD", baseResponse);
                    }
                });
    }

}
