/*
 * Reads the feedback question types and uploads feedback through the FeedbackRepository singleton.
 * Both methods return the repository Observable subscribed on the io scheduler, so work started on
 * subscribe runs off the caller's thread.
 */
package com.ar.melvono.alfaromeo.personal.loader;

import com.ar.melvono.alfaromeo.personal.modle.feedback.FeedbackRequest;
import com.ar.melvono.alfaromeo.personal.modle.feedback.FeedbackResponse;
import com.ar.melvono.alfaromeo.personal.repo.feedback.FeedbackRepository;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class FeedbackLoader extends PersonalCenterFlowLoader {

    /**
     * 获取问题类型
     */
    public Observable<BaseResponse<FeedbackResponse>> getQuestionType() {
        return FeedbackRepository.getInstance().getQuestionType()
                .subscribeOn(Schedulers.io());
    }

    /**
     * 上传反馈内容
     */
    public Observable<BaseResponse<Void>> uploadQuestion(FeedbackRequest uploadQuestionRequest) {
        // The upload yields a BaseResponse<Void>, so the caller gets back only the outcome and no
        // data.
        return FeedbackRepository.getInstance().uploadQuestion(uploadQuestionRequest)
                .subscribeOn(Schedulers.io());
    }

}
