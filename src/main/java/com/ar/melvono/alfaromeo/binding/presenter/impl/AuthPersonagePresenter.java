/*
 * Sends personal authentication requests (ID card upload, info submission, info lookup) through
 * the loader. Each response is forwarded to the action listener under a string key. Each chain
 * stops when the shared subject completes in onDestroy, delivers on the main thread, and lets the
 * base observer's onNext run before the listener is called.
 */
package com.ar.melvono.alfaromeo.binding.presenter.impl;

import com.ar.melvono.alfaromeo.binding.loader.AuthPersonageLoader;
import com.ar.melvono.alfaromeo.binding.modle.bind.PersonalInfoResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.SubmitAuthPersonageInfoRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.UploadIDCardRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.UploadIDCardResponse;
import com.ar.melvono.alfaromeo.binding.presenter.IAuthPersonagePresenter;
import com.ar.melvono.alfaromeo.personal.observer.CommonExceptionObserver;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

public class AuthPersonagePresenter extends BindingFlowPresenter<AuthPersonageLoader> implements IAuthPersonagePresenter {


    /**
     * Completion-only lifecycle signal shared by all requests of this presenter.
     */
    private BehaviorSubject<BaseResponse> mBehaviorSubject;

    public AuthPersonagePresenter() {
        mBehaviorSubject = BehaviorSubject.create();
    }

    @Override
    protected AuthPersonageLoader createLoader() {
        return new AuthPersonageLoader();
    }

    /**
     * Completing the subject after the base teardown ends every pending chain through takeUntil.
     * Later calls end at once.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mBehaviorSubject.onComplete();
    }

    @Override
    public void uploadIDCard(UploadIDCardRequest request) {
        // The upload response is typed, so the listener receives a BaseResponse carrying the ID
        // card result.
        getLoader().uploadIDCard(request)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<UploadIDCardResponse>(this) {
                    @Override
                    public void onNext(BaseResponse<UploadIDCardResponse> action) {
                        super.onNext(action);
                        // Handlers must match this key exactly.
                        AuthPersonagePresenter.this.getActionListener().onAction("AUTH_PERSONAGE_UPLOAD_ID_CARD", action);
                    }
                });
    }

    @Override
    public void submitAuthPersonageInfo(SubmitAuthPersonageInfoRequest request) {
        // The submission carries no payload; the observer is typed Void and forwards only the raw
        // status response.
        getLoader().submitAuthPersonageInfo(request)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<Void>(this) {
                    @Override
                    public void onNext(BaseResponse action) {
                        super.onNext(action);
                        AuthPersonagePresenter.this.getActionListener().onAction("AUTH_PERSONAGE_SUBMIT_INFO", action);
                    }
                });
    }

    @Override
    public void getPersonageInfo() {
        getLoader().getPersonageInfo()
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<PersonalInfoResponse>(this) {
                    @Override
                    public void onNext(BaseResponse<PersonalInfoResponse> action) {
                        super.onNext(action);
                        // This key uses the ACTION_AUTH_ prefix, unlike the AUTH_PERSONAGE_ keys
                        // used above.
                        AuthPersonagePresenter.this.getActionListener().onAction("ACTION_AUTH_GET_PERSONAGE_INFO", action);
                    }
                });
    }
}
