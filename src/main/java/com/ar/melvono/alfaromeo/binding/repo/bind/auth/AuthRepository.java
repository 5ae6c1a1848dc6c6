/*
 * Gives callers one shared access point to the personal-profile and vehicle setup endpoints: ID
 * card picture upload, personal info submission and retrieval, SIM initialisation and fetching a
 * call number. A lazily created singleton owns one AuthService built from the base URL. Every
 * method forwards its argument and returns the service's Observable as is.
 */
package com.ar.melvono.alfaromeo.binding.repo.bind.auth;

import com.ar.melvono.alfaromeo.binding.modle.bind.CallNumberResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.PersonalInfoResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.SubmitAuthPersonageInfoRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.UploadIDCardRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.UploadIDCardResponse;
import com.tencent.cloud.iov.kernel.constant.ApiConst;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.kernel.service.ServiceGenerator;

import io.reactivex.Observable;

public class AuthRepository {

    private final AuthService mService;

    /**
     * Volatile, together with the second null check under the class lock, keeps the lazy creation
     * in getInstance from yielding two instances.
     */
    private static volatile AuthRepository sInstance;

    public static AuthRepository getInstance() {
        if (sInstance == null) {
            synchronized (AuthRepository.class) {
                if (sInstance == null) {
                    sInstance = new AuthRepository();
                }
            }
        }
        return sInstance;
    }


    private AuthRepository() {
        mService = ServiceGenerator.createService(AuthService.class, ApiConst.getBaseUrl());
    }

    public Observable<BaseResponse<UploadIDCardResponse>> uploadIDCard(UploadIDCardRequest requestBody) {
        return mService.uploadIDCard(requestBody);
    }

    public Observable<BaseResponse<Void>> submitAuthPersonageInfo(SubmitAuthPersonageInfoRequest requestBody) {
        return mService.submitAuthPersonageInfo(requestBody);
    }

    public Observable<BaseResponse<PersonalInfoResponse>> getPersonageInfo() {
        return mService.getPersonageInfo();
    }

    /**
     * The din string is forwarded untouched and ends up as a header; no check of its format is
     * done here.
     */
    public Observable<BaseResponse<Void>> initSIM(String din) {
        return mService.initSIM(din);
    }


    public Observable<BaseResponse<CallNumberResponse>> getCall() {
        return mService.getCall();
    }
}
