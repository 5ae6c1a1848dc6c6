/*
 * Declares the enterprise authentication actions: fetching enterprise and industry type lists,
 * uploading a license and an authorization, and submitting enterprise details and reading them
 * back. Every method returns void, so results reach callers asynchronously through the presenter's
 * action listener.
 */
package com.ar.melvono.alfaromeo.binding.presenter;

import com.ar.melvono.alfaromeo.binding.modle.bind.SubmitAuthEnterpriseInfoRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.UploadAuthorizationRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.UploadLicenseRequest;
import com.tencent.cloud.iov.flow.presenter.IPresenter;

public interface IAuthEnterprisePresenter extends IPresenter {

    void getEnterpriseType();

    void getIndustryType();

    void uploadLicense(UploadLicenseRequest request);

    void uploadAuthorization(UploadAuthorizationRequest request);

    void submitEnterpriseInfo(SubmitAuthEnterpriseInfoRequest request);

    void getEnterpriseInfo();
}
