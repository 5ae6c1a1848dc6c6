/*
 * Submits a personal-info change through its loader and passes the untyped reply to the action
 * listener as "modify_personal_info". The call runs until the presenter's lifecycle subject
 * completes in onDestroy, and the listener is called on the Android main thread.
 */
package com.ar.melvono.alfaromeo.personal.presenter.impl;

import com.ar.melvono.alfaromeo.personal.loader.ModifyPersonalInfoLoader;
import com.ar.melvono.alfaromeo.personal.modle.account.ModifyPersonalInfoRequest;
import com.ar.melvono.alfaromeo.personal.observer.CommonExceptionObserver;
import com.ar.melvono.alfaromeo.personal.presenter.IModifyPersonalInfoPresenter;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The type Modify personal info presenter.
 */
public class ModifyPersonalInfoPresenter extends PersonalCenterFlowPresenter<ModifyPersonalInfoLoader> implements IModifyPersonalInfoPresenter{

    /**
     * Completion of this subject, not any emitted item, is what cancels an outstanding modify
     * request.
     */
    private BehaviorSubject<BaseResponse> mBehaviorSubject = BehaviorSubject.create();


    @Override
    protected ModifyPersonalInfoLoader createLoader() {
        return new ModifyPersonalInfoLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBehaviorSubject.onComplete();
    }

    @Override
    public void modifyPersonalInfo(ModifyPersonalInfoRequest request) {
        // The request object goes to the loader as given. Nothing is checked here, so a null
        // request is not caught before the loader sees it.
        getLoader().modifyPersonalInfo(request)
                .takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonExceptionObserver<Void>(this) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        getActionListener().onAction("modify_personal_info", baseResponse);
                    }
                });
    }
}
