/*
 * Uploads feedback questions and loads the list of question types through a FeedbackLoader,
 * handing each reply to the action listener under a string key on the Android main thread. A
 * shared BehaviorSubject, completed in onDestroy, ends both kinds of request through takeUntil.
 */
package com.ar.melvono.alfaromeo.personal.presenter.impl;

import com.ar.melvono.alfaromeo.personal.loader.FeedbackLoader;
import com.ar.melvono.alfaromeo.personal.modle.feedback.FeedbackRequest;
import com.ar.melvono.alfaromeo.personal.modle.feedback.FeedbackResponse;
import com.ar.melvono.alfaromeo.personal.observer.CommonExceptionObserver;
import com.ar.melvono.alfaromeo.personal.presenter.IFeedbackPresenter;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

public class FeedbackPresenter extends PersonalCenterFlowPresenter<FeedbackLoader>
        implements IFeedbackPresenter {

    /**
     * Nothing is emitted into it; its completion alone cuts off pending replies.
     */
    private BehaviorSubject<BaseResponse> mBehaviorSubject = BehaviorSubject.create();

    @Override
    protected FeedbackLoader createLoader() {
        return new FeedbackLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBehaviorSubject.onComplete();;
    }

    @Override
    public void uploadQuestion(FeedbackRequest request) {
        // The upload reply carries no payload (Void), so under "upload_question" the listener gets
        // only what the BaseResponse itself holds.
        getLoader().uploadQuestion(request).takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonExceptionObserver<Void>(this){
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                getActionListener().onAction("upload_question", response);
            }
        });
    }

    @Override
    public void getQuestionType() {
        // Each call subscribes again, so loading the type list twice yields two
        // "get_question_type" reports.
        getLoader().getQuestionType().takeUntil(mBehaviorSubject)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonExceptionObserver<FeedbackResponse>(this){
            @Override
            public void onNext(BaseResponse<FeedbackResponse> response) {
                super.onNext(response);
                getActionListener().onAction("get_question_type", response);
            }
        });
    }
}
