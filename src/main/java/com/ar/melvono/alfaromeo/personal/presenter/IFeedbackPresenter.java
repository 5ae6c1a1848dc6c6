/*
 * Declares the presenter operations for a feedback screen: loading question types and sending a
 * question.
 */
package com.ar.melvono.alfaromeo.personal.presenter;

import com.ar.melvono.alfaromeo.personal.modle.feedback.FeedbackRequest;
import com.tencent.cloud.iov.flow.presenter.IPresenter;

public interface IFeedbackPresenter extends IPresenter {


    /**
     * Takes no argument.
     */
    void getQuestionType();

    /**
     * Takes the feedback as a FeedbackRequest.
     */
    void uploadQuestion(FeedbackRequest mRequest);
}
