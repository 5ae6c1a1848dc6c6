/*
 * Declares the enterprise authentication HTTP endpoints as Retrofit POST methods, each returning
 * an RxJava Observable of a BaseResponse wrapper. Every method sends the same two headers, a
 * custom Add-Cookie flag and a JSON content type. The three read calls take no parameters, while
 * the three upload and submit calls send their request object as the body. The upload and submit
 * results are typed BaseResponse<Void>, so callers get only the wrapper and no payload.
 */
package com.ar.melvono.alfaromeo.binding.repo.bind.auth.enterprise;

import com.ar.melvono.alfaromeo.binding.modle.bind.EnterpriseInfoResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.EnterpriseTypeResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.IndustryTypeResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.SubmitAuthEnterpriseInfoRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.UploadAuthorizationRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.UploadLicenseRequest;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * AuthEnterpriseRepository obtains an instance from ServiceGenerator.createService and forwards
 * each of its six methods to the same-named method here, so renaming or retyping a method means
 * changing both.
 */
public interface AuthEnterpriseService {

    //获取企业类型
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/public_info/get_enterprise")
    Observable<BaseResponse<List<EnterpriseTypeResponse>>> getEnterpriseType();

    //获取行业类别
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/public_info/get_all_industry")
    Observable<BaseResponse<List<IndustryTypeResponse>>> getIndustryType();

    //上传营业执照
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/iam_gateway/personal_profile/upload_enterprise_license")
    Observable<BaseResponse<Void>> uploadLicense(@Body UploadLicenseRequest request);

    //上传授权书
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/iam_gateway/personal_profile/upload_enterprise_auth")
    Observable<BaseResponse<Void>> uploadAuthorization(@Body UploadAuthorizationRequest request);

    //提交企业信息
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/iam_gateway/personal_profile/submit_enterprise_info")
    Observable<BaseResponse<Void>> submitEnterpriseInfo(@Body SubmitAuthEnterpriseInfoRequest request);

    //获取认证企业信息
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/iam_gateway/personal_profile/get_enterprise_info")
    Observable<BaseResponse<EnterpriseInfoResponse>> getEnterpriseInfo();
}
