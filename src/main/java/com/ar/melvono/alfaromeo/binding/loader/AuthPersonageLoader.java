/*
 * Exposes the personal verification and environment setup calls of AuthRepository: ID card upload,
 * submitting and reading personal info, SIM setup for a car and the call number. Each method
 * fetches the repository singleton and returns its Observable with subscribeOn(io) set; callers
 * choose the result thread and subscribe.
 */
package com.ar.melvono.alfaromeo.binding.loader;

import com.ar.melvono.alfaromeo.binding.modle.bind.CallNumberResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.PersonalInfoResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.SubmitAuthPersonageInfoRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.UploadIDCardRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.UploadIDCardResponse;
import com.ar.melvono.alfaromeo.binding.repo.bind.auth.AuthRepository;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

//个人认证与车联网环境初始化
public class AuthPersonageLoader extends BindingFlowLoader {

    public Observable<BaseResponse<UploadIDCardResponse>> uploadIDCard(UploadIDCardRequest request) {
        // Unlike the other uploads, this one returns a typed UploadIDCardResponse.
        return AuthRepository.getInstance().uploadIDCard(request).subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Void>> submitAuthPersonageInfo(SubmitAuthPersonageInfoRequest request) {
        // Returns only the BaseResponse outcome, with no payload.
        return AuthRepository.getInstance().submitAuthPersonageInfo(request).subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<PersonalInfoResponse>> getPersonageInfo() {
        // Reads the submitted personal data back from the server.
        return AuthRepository.getInstance().getPersonageInfo().subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Void>> initSIM(String din) {
        // The din string goes to the repository as it is, with no check here for null or empty.
        return AuthRepository.getInstance().initSIM(din).subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<CallNumberResponse>> getCall() {
        // Takes no arguments and returns the number inside a CallNumberResponse.
        return AuthRepository.getInstance().getCall().subscribeOn(Schedulers.io());
    }
}
