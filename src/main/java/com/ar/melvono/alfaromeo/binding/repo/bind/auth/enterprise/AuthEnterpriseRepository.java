/*
 * Gives callers one shared object for the enterprise authentication calls: the enterprise type and
 * industry lists, the license and authorization uploads, submitting enterprise info, and reading
 * back the stored enterprise info. Each public method passes its argument unchanged to the
 * matching AuthEnterpriseService method and returns that Observable without subscribing to it.
 * Callers therefore choose the threads, handle errors and start the request themselves. The
 * service object is built once, in the private constructor, and shared through getInstance.
 */
package com.ar.melvono.alfaromeo.binding.repo.bind.auth.enterprise;

import com.ar.melvono.alfaromeo.binding.modle.bind.EnterpriseInfoResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.EnterpriseTypeResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.IndustryTypeResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.SubmitAuthEnterpriseInfoRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.UploadAuthorizationRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.UploadLicenseRequest;
import com.tencent.cloud.iov.kernel.constant.ApiConst;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.kernel.service.ServiceGenerator;

import io.reactivex.Observable;

import java.util.List;

public class AuthEnterpriseRepository {

    private final AuthEnterpriseService mService;
    /**
     * Volatile so that a thread reading it outside the lock sees a fully constructed repository,
     * not a reference published before the constructor finished.
     */
    private static volatile AuthEnterpriseRepository sInstance;

    public static AuthEnterpriseRepository getInstance(){
        if(sInstance == null){
            synchronized (AuthEnterpriseRepository.class){
                // Checked again under the lock because two threads can both pass the first check;
                // without this second test each would build its own repository and service.
                if(sInstance == null){
                    sInstance = new AuthEnterpriseRepository();
                }
            }
        }
        return sInstance;
    }

    private AuthEnterpriseRepository(){
        // ApiConst.getBaseUrl() is read only here, once per process, so a base URL that changes
        // later never reaches this final, already-created service.
        this.mService = ServiceGenerator.createService(AuthEnterpriseService.class, ApiConst.getBaseUrl());
    }

    //获取企业类型
    public Observable<BaseResponse<List<EnterpriseTypeResponse>>> getEnterpriseType(){
        return mService.getEnterpriseType();
    }

    //获取行业类别
    public Observable<BaseResponse<List<IndustryTypeResponse>>> getIndustryType(){
        return mService.getIndustryType();
    }

    //上传营业执照
    public Observable<BaseResponse<Void>> uploadLicense(UploadLicenseRequest request){
        return mService.uploadLicense(request);
    }

    //上传授权书
    public Observable<BaseResponse<Void>> uploadAuthorization(UploadAuthorizationRequest request){
        return mService.uploadAuthorization(request);
    }

    //上传授权信息
    public Observable<BaseResponse<Void>> submitEnterpriseInfo(SubmitAuthEnterpriseInfoRequest request){
        return mService.submitEnterpriseInfo(request);
    }

    //获取认证企业信息
    public Observable<BaseResponse<EnterpriseInfoResponse>> getEnterpriseInfo(){
        return mService.getEnterpriseInfo();
    }
}
