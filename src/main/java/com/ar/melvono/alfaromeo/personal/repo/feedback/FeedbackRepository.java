/*
 * Lazily created singleton wrapping a FeedbackService built from ApiConst's base URL.
 * getQuestionType fetches the feedback categories, and uploadQuestion posts a FeedbackRequest
 * whose response is typed Void. Neither call depends on the other here, so any pairing is up to
 * the caller.
 */
package com.ar.melvono.alfaromeo.personal.repo.feedback;

import com.ar.melvono.alfaromeo.personal.modle.feedback.FeedbackRequest;
import com.ar.melvono.alfaromeo.personal.modle.feedback.FeedbackResponse;
import com.tencent.cloud.iov.kernel.constant.ApiConst;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.kernel.service.ServiceGenerator;

import io.reactivex.Observable;

public class FeedbackRepository {

    private static volatile FeedbackRepository sInstance;

    private final FeedbackService mService;

    /**
     * Double-checked locking; the volatile field keeps a thread that skips the lock from seeing a
     * half-built instance.
     */
    public static FeedbackRepository getInstance() {
        if (sInstance == null) {
            synchronized (FeedbackRepository.class) {
                if (sInstance == null) {
                    sInstance = new FeedbackRepository();
                }
            }
        }
        return sInstance;
    }

    private FeedbackRepository() {
        mService = ServiceGenerator.createService(FeedbackService.class, ApiConst.getBaseUrl());
    }

    public Observable<BaseResponse<FeedbackResponse>> getQuestionType() {
        return mService.getQuestionType();
    }

    public Observable<BaseResponse<Void>> uploadQuestion(FeedbackRequest request) {
        return mService.uploadQuestion(request);
    }
}
