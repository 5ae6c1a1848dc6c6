/*
 * Exposes the enterprise verification calls of AuthEnterpriseRepository: enterprise and industry
 * types, licence and authorization uploads, and submitting and reading enterprise info. Each
 * method fetches the repository singleton and returns its Observable with subscribeOn(io) set, so
 * the work of subscribing runs off the main thread. Nothing here subscribes or picks the thread
 * for results; callers add observeOn and subscribe themselves.
 */
package com.ar.melvono.alfaromeo.binding.loader;

import com.ar.melvono.alfaromeo.binding.modle.bind.EnterpriseInfoResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.EnterpriseTypeResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.IndustryTypeResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.SubmitAuthEnterpriseInfoRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.UploadAuthorizationRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.UploadLicenseRequest;
import com.ar.melvono.alfaromeo.binding.repo.bind.auth.enterprise.AuthEnterpriseRepository;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

//企业认证
public class AuthEnterpriseLoader extends BindingFlowLoader {

    public Observable<BaseResponse<List<EnterpriseTypeResponse>>> getEnterpriseType() {
        // The types come back as a list inside BaseResponse; an empty list is passed on as it is.
        return AuthEnterpriseRepository.getInstance().getEnterpriseType().subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<List<IndustryTypeResponse>>> getIndustryType() {
        return AuthEnterpriseRepository.getInstance().getIndustryType().subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Void>> uploadLicense(UploadLicenseRequest request) {
        // A Void payload means the caller learns only the outcome carried by BaseResponse.
        return AuthEnterpriseRepository.getInstance().uploadLicense(request).subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Void>> uploadAuthorization(UploadAuthorizationRequest request) {
        // Like uploadLicense, this returns only the BaseResponse outcome with no payload.
        return AuthEnterpriseRepository.getInstance().uploadAuthorization(request).subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Void>> submitEnterpriseInfo(SubmitAuthEnterpriseInfoRequest request) {
        // The repository receives the request object unchanged.
        return AuthEnterpriseRepository.getInstance().submitEnterpriseInfo(request).subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<EnterpriseInfoResponse>> getEnterpriseInfo() {
        // Reads the enterprise data back, for example to fill the form with values already sent.
        return AuthEnterpriseRepository.getInstance().getEnterpriseInfo().subscribeOn(Schedulers.io());
    }
}
