/*
 * Callbacks for the feedback screen: the question-type result, typed as FeedbackResponse, and the
 * upload result, left untyped.
 */
package com.ar.melvono.alfaromeo.personal.view;

import com.ar.melvono.alfaromeo.personal.constant.PersonalActionConst;
import com.ar.melvono.alfaromeo.personal.modle.feedback.FeedbackResponse;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

public interface IFeedbackView extends PersonalActionConst.Normal {

    @Action(GET_QUESTION_TYPE)
    void getQuestionType(BaseResponse<FeedbackResponse> questionTypeRes);

    @Action(UPLOAD_QUESTION)
    void uploadQuestion(BaseResponse baseResponse);
}
