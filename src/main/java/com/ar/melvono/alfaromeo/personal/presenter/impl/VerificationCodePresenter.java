/*
 * Presenter that turns each verification-code action into one call on its loader and reports the
 * response to the action listener under a string key. Send, resend and submit exist for phone,
 * email, spare phone, password reset and PIN reset. All of them go through report, which delivers
 * on the Android main thread and stops every pending stream when the presenter is destroyed.
 */
package com.ar.melvono.alfaromeo.personal.presenter.impl;

import com.ar.melvono.alfaromeo.account.modle.register.SubmitVerificationCodeRequest;
import com.ar.melvono.alfaromeo.account.modle.register.VerificationCodeRequest;
import com.ar.melvono.alfaromeo.personal.loader.VerificationCodeLoader;
import com.ar.melvono.alfaromeo.personal.modle.account.EmailVerificationCodeRequest;
import com.ar.melvono.alfaromeo.personal.modle.account.PhoneVerificationCodeRequest;
import com.ar.melvono.alfaromeo.personal.modle.account.SparePhoneVerificationCodeRequest;
import com.ar.melvono.alfaromeo.personal.observer.CommonExceptionObserver;
import com.ar.melvono.alfaromeo.personal.presenter.IVerificationCodePresenter;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The type Verification code presenter
 */
public class VerificationCodePresenter extends PersonalCenterFlowPresenter<VerificationCodeLoader>
        implements IVerificationCodePresenter {

    /**
     * Never emits items; it is only completed in onDestroy, and takeUntil in report watches for
     * that completion. A completed BehaviorSubject replays its completion to later subscribers, so
     * a report started after onDestroy ends at once.
     */
    private BehaviorSubject<BaseResponse> mBehaviorSubject = BehaviorSubject.create();

    @Override
    protected VerificationCodeLoader createLoader() {
        return new VerificationCodeLoader();
    }

    @Override
    public void onDestroy() {
        // super runs before the subject completes. Completing the subject then ends every report
        // chain, so the listener gets no further actions.
        super.onDestroy();
        mBehaviorSubject.onComplete();
    }

    @Override
    public void sendVerificationCode(PhoneVerificationCodeRequest request) {
        // The overload is chosen at compile time by the request's static type. Phone and email
        // both report under the same key, so the listener cannot tell them apart by key.
        report(getLoader().sendVerificationCode(request), "send_verification_code");
    }

    @Override
    public void sendVerificationCode(EmailVerificationCodeRequest request) {
        report(getLoader().sendVerificationCode(request), "send_verification_code");
    }

    @Override
    public void againSendVerificationCode() {
        report(getLoader().againSendVerificationCode(), "again_send_verification_code");
    }

    @Override
    public void submitVerificationCode(SubmitVerificationCodeRequest request) {
        report(getLoader().submitVerificationCode(request), "submit_verification_code");
    }

    /**
     * The spare-phone results go out under the plain keys: the views read them on sendVerificationCode,
     * againSendVerificationCode and submitVerificationCode.
     */
    @Override
    public void sendSparePhoneVerificationCode(SparePhoneVerificationCodeRequest request) {
        report(getLoader().sendSparePhoneVerificationCode(request), "send_verification_code");
    }

    @Override
    public void againSendSparePhoneVerificationCode() {
        report(getLoader().againSendSparePhoneVerificationCode(), "again_send_verification_code");
    }

    @Override
    public void submitSparePhoneVerificationCode(SubmitVerificationCodeRequest request) {
        report(getLoader().submitSparePhoneVerificationCode(request), "submit_verification_code");
    }

    @Override
    public void resetSendVerificationCode(VerificationCodeRequest request) {
        // Reset and PIN-reset keys are upper case, unlike the other flows, and views must match
        // these exact strings.
        report(getLoader().resetSendVerificationCode(request), "RESET_SEND_VERIFICATION_CODE");
    }

    @Override
    public void resetAgainSendVerificationCode() {
        report(getLoader().resetAgainSendVerificationCode(), "RESET_AGAIN_SEND_VERIFICATION_CODE");
    }

    @Override
    public void resetSubmitVerificationCode(SubmitVerificationCodeRequest request) {
        report(getLoader().resetSubmitVerificationCode(request), "RESET_SUBMIT_VERIFICATION_CODE");
    }

    @Override
    public void resetPinSendVerificationCode(VerificationCodeRequest request) {
        report(getLoader().resetPinSendVerificationCode(request), "RESET_PIN_SEND_VERIFICATION_CODE");
    }

    @Override
    public void resetPinAgainSendVerificationCode() {
        report(getLoader().resetPinAgainSendVerificationCode(), "RESET_PIN_AGAIN_SEND_VERIFICATION_CODE");
    }

    @Override
    public void resetPinSubmitVerificationCode(SubmitVerificationCodeRequest request) {
        report(getLoader().resetPinSubmitVerificationCode(request), "RESET_PIN_SUBMIT_VERIFICATION_CODE");
    }

    /**
     * Generic over the payload, so Void and typed responses share one path. Only onNext is
     * overridden: failures are left to CommonExceptionObserver and produce no action for the
     * listener.
     */
    private <T> void report(Observable<BaseResponse<T>> observable, final String action) {
        observable.takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<T>(this) {
                    @Override
                    public void onNext(BaseResponse<T> baseResponse) {
                        // The base observer handles the response before the listener sees it. The
                        // same BaseResponse is then passed on unchanged.
                        super.onNext(baseResponse);
                        getActionListener().onAction(action, baseResponse);
                    }
                });
    }
}
