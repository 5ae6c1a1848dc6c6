/*
 * Sends enterprise authentication requests through the loader and reports each response to the
 * action listener under a fixed string key. Every method uses the same pipeline: the loader call,
 * then takeUntil on the presenter's subject, then observeOn the main thread, then a shared
 * exception-handling observer whose onNext forwards the response. All requests share that one
 * subject, which is completed only in onDestroy. Completing it ends any request still in flight.
 */
package com.ar.melvono.alfaromeo.binding.presenter.impl;

import com.ar.melvono.alfaromeo.binding.loader.AuthEnterpriseLoader;
import com.ar.melvono.alfaromeo.binding.modle.bind.EnterpriseInfoResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.EnterpriseTypeResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.IndustryTypeResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.SubmitAuthEnterpriseInfoRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.UploadAuthorizationRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.UploadLicenseRequest;
import com.ar.melvono.alfaromeo.binding.presenter.IAuthEnterprisePresenter;
import com.ar.melvono.alfaromeo.personal.observer.CommonExceptionObserver;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public class AuthEnterprisePresenter extends BindingFlowPresenter<AuthEnterpriseLoader> implements IAuthEnterprisePresenter {

    /**
     * Lifecycle signal for takeUntil. Nothing pushes items into it here; only its completion in
     * onDestroy matters.
     */
    private BehaviorSubject<BaseResponse> mBehaviorSubject;

    /**
     * One subject per presenter instance, so a single onDestroy cuts off every request this
     * presenter started.
     */
    public AuthEnterprisePresenter() {
        mBehaviorSubject = BehaviorSubject.create();
    }

    @Override
    protected AuthEnterpriseLoader createLoader() {
        return new AuthEnterpriseLoader();
    }

    /**
     * The base teardown runs first, then the subject completes. Each chain's takeUntil reacts by
     * disposing its upstream, so a late response never reaches the listener. Requests made after
     * this end at once, because a completed BehaviorSubject signals completion immediately to new
     * subscribers.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mBehaviorSubject.onComplete();
    }

    @Override
    public void getEnterpriseType() {
        // The listener receives the whole BaseResponse wrapping the list, not the list alone.
        // observeOn moves delivery to the Android main thread, so the listener can touch views.
        getLoader().getEnterpriseType()
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<List<EnterpriseTypeResponse>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<EnterpriseTypeResponse>> action) {
                        // The base observer's onNext runs before forwarding, so its handling of
                        // the response always comes before the listener call.
                        super.onNext(action);
                        // Listeners must match this key string exactly; it is the only link
                        // between request and handler.
                        AuthEnterprisePresenter.this.getActionListener().onAction("AUTH_ENTERPRISE_GET_ENTERPRISE_TYPE", action);
                    }
                });
    }

    @Override
    public void getIndustryType() {
        // Same pipeline as the enterprise type call, but carrying the industry type list.
        getLoader().getIndustryType()
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<List<IndustryTypeResponse>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<IndustryTypeResponse>> action) {
                        super.onNext(action);
                        AuthEnterprisePresenter.this.getActionListener().onAction("AUTH_ENTERPRISE_GET_INDUSTRY_TYPE", action);
                    }
                });
    }

    @Override
    public void uploadLicense(UploadLicenseRequest request) {
        // The upload returns no payload type, so the observer is typed Void and onNext takes a raw
        // BaseResponse.
        getLoader().uploadLicense(request)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<Void>(this) {
                    @Override
                    public void onNext(BaseResponse action) {
                        super.onNext(action);
                        AuthEnterprisePresenter.this.getActionListener().onAction("AUTH_ENTERPRISE_UPLOAD_LICENSE", action);
                    }
                });
    }

    @Override
    public void uploadAuthorization(UploadAuthorizationRequest request) {
        getLoader().uploadAuthorization(request)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<Void>(this) {
                    @Override
                    public void onNext(BaseResponse action) {
                        super.onNext(action);
                        // The authorization upload has its own key, so a listener can tell it
                        // apart from the license upload.
                        AuthEnterprisePresenter.this.getActionListener().onAction("AUTH_ENTERPRISE_UPLOAD_AUTHORIZATION", action);
                    }
                });
    }

    @Override
    public void submitEnterpriseInfo(SubmitAuthEnterpriseInfoRequest request) {
        // The submission result also carries no payload; only the BaseResponse status reaches the
        // listener.
        getLoader().submitEnterpriseInfo(request)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<Void>(this) {
                    @Override
                    public void onNext(BaseResponse action) {
                        super.onNext(action);
                        AuthEnterprisePresenter.this.getActionListener().onAction("AUTH_ENTERPRISE_SUBMIT_ENTERPRISE_INFO", action);
                    }
                });
    }

    @Override
    public void getEnterpriseInfo() {
        getLoader().getEnterpriseInfo()
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<EnterpriseInfoResponse>(this) {
                    @Override
                    public void onNext(BaseResponse<EnterpriseInfoResponse> action) {
                        super.onNext(action);
                        // This key uses an ACTION_AUTH_ prefix, unlike the other keys in this
                        // class, so handlers must match it exactly.
                        AuthEnterprisePresenter.this.getActionListener().onAction("ACTION_AUTH_GET_ENTERPRISE_INFO", action);
                    }
                });
    }
}
