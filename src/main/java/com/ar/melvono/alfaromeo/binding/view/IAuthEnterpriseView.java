/*
 * Declares the callbacks that receive enterprise-authentication results, each bound by @Action to
 * the string its dispatcher matches on. The generic type of each BaseResponse names the payload
 * the callback expects. The upload and submit callbacks take a raw BaseResponse instead.
 */
package com.ar.melvono.alfaromeo.binding.view;

import com.ar.melvono.alfaromeo.binding.constant.BindingActionConst;
import com.ar.melvono.alfaromeo.binding.modle.bind.EnterpriseInfoResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.EnterpriseTypeResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.IndustryTypeResponse;
import com.tencent.cloud.iov.action.Action;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import java.util.List;

public interface IAuthEnterpriseView extends BindingActionConst.Normal {

    @Action("AUTH_ENTERPRISE_GET_ENTERPRISE_TYPE")
    void getEnterpriseType(BaseResponse<List<EnterpriseTypeResponse>> result);

    @Action("AUTH_ENTERPRISE_GET_INDUSTRY_TYPE")
    void getIndustryType(BaseResponse<List<IndustryTypeResponse>> result);

    /**
     * This action string has to stay identical to the one in IAuthEnterpriseView$ActionDispatcher,
     * which compares it exactly as written.
     */
    @Action("ACTION_AUTH_GET_ENTERPRISE_INFO")
    void getEnterpriseInfo(BaseResponse<EnterpriseInfoResponse> result);

    @Action("AUTH_ENTERPRISE_UPLOAD_LICENSE")
    void uploadLicense(BaseResponse result);

    @Action("AUTH_ENTERPRISE_UPLOAD_AUTHORIZATION")
    void uploadAuthorization(BaseResponse result);

    @Action("AUTH_ENTERPRISE_SUBMIT_ENTERPRISE_INFO")
    void submitEnterpriseInfo(BaseResponse result);
}
