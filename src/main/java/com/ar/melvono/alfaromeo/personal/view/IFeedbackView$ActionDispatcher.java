/*
 * Routes GET_QUESTION_TYPE to getQuestionType with a FeedbackResponse payload and UPLOAD_QUESTION
 * to uploadQuestion with a raw BaseResponse; unmatched actions return false.
 */
package com.ar.melvono.alfaromeo.personal.view;

public final class IFeedbackView$ActionDispatcher {
    public static boolean dispatch(IFeedbackView v, String action, Object... params) {
        // params[0] is cast without a check, so a missing or wrongly typed argument throws.
        if (IFeedbackView.GET_QUESTION_TYPE == action) {
            com.tencent.cloud.iov.kernel.model.BaseResponse<com.ar.melvono.alfaromeo.personal.modle.feedback.FeedbackResponse> p0 = (com.tencent.cloud.iov.kernel.model.BaseResponse<com.ar.melvono.alfaromeo.personal.modle.feedback.FeedbackResponse>) params[0];
            v.getQuestionType(p0);

            return true;
        } else if (IFeedbackView.UPLOAD_QUESTION == action) {
            com.tencent.cloud.iov.kernel.model.BaseResponse p0 = (com.tencent.cloud.iov.kernel.model.BaseResponse) params[0];
            v.uploadQuestion(p0);

            return true;
        } else {
            return false;
        }
    }
}
