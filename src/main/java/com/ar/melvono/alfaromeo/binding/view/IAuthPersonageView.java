/*
 * Declares the callbacks that receive personal-authentication results: the ID card upload, the
 * stored personal info and the submit outcome. Each is bound by @Action to its dispatcher string.
 */
package com.ar.melvono.alfaromeo.binding.view;

import com.ar.melvono.alfaromeo.binding.constant.BindingActionConst;
import com.ar.melvono.alfaromeo.binding.modle.bind.PersonalInfoResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.UploadIDCardResponse;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

public interface IAuthPersonageView extends BindingActionConst.Normal {
    @Action("AUTH_PERSONAGE_UPLOAD_ID_CARD")
    void uploadIDCard(BaseResponse<UploadIDCardResponse> result);

    @Action("ACTION_AUTH_GET_PERSONAGE_INFO")
    void getPersonageInfo(BaseResponse<PersonalInfoResponse> result);

    /**
     * Declared with a raw BaseResponse, so it promises implementers no payload type.
     */
    @Action("AUTH_PERSONAGE_SUBMIT_INFO")
    void submitAuthPersonageInfo(BaseResponse result);
}
