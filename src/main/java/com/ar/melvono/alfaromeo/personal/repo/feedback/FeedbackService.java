package com.ar.melvono.alfaromeo.personal.repo.feedback;

import com.ar.melvono.alfaromeo.personal.modle.feedback.FeedbackRequest;
import com.ar.melvono.alfaromeo.personal.modle.feedback.FeedbackResponse;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 答疑反馈
 */
public interface FeedbackService {

    /**
     * 获取问题类型
     */
    @POST("/v2/profile/personal_center/get_question_type")
    @Headers(value = {"Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<FeedbackResponse>> getQuestionType();

    /**
     * 上传反馈内容
     */
    @POST("/v2/profile/personal_center/upload_question")
    @Headers(value = {"Add-Cookie: true",
            "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResponse<Void>> uploadQuestion(@Body FeedbackRequest request);
}
