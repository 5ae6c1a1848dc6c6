/*
 * Gives callers one shared LoginService proxy through a double-checked singleton and forwards each
 * login call to it unchanged, returning the Observable the proxy builds. The challenge and
 * authenticate calls carry their request objects, while checkLoginStatus sends nothing and yields
 * an untyped BaseResponse.
 */
package com.ar.melvono.alfaromeo.account.repo.login;

import com.ar.melvono.alfaromeo.account.modle.login.ChallengeRequest;
import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.account.modle.login.LoginRequest;
import com.ar.melvono.alfaromeo.account.modle.login.LoginResponse;
import com.tencent.cloud.iov.kernel.constant.ApiConst;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.kernel.service.ServiceGenerator;

import io.reactivex.Observable;

public class LoginRepository {

    /**
     * Volatile so a thread that skips the lock in getInstance still sees a fully built instance.
     */
    private static volatile LoginRepository sInstance;
    private final LoginService mPhoneLoginService;

    public static LoginRepository getInstance() {
        if (sInstance == null) {
            synchronized (LoginRepository.class) {
                if (sInstance == null) {
                    sInstance = new LoginRepository();
                }
            }
        }
        return sInstance;
    }

    private LoginRepository() {
        mPhoneLoginService = ServiceGenerator.createService(LoginService.class, ApiConst.getBaseUrl());
    }

    public Observable<BaseResponse<ChallengeResponse>> challenge(ChallengeRequest request) {
        return mPhoneLoginService.challenge(request);
    }

    public Observable<BaseResponse<LoginResponse>> login(LoginRequest request) {
        return mPhoneLoginService.login(request);
    }

    /**
     * Returns the raw BaseResponse, so callers see only the common envelope fields and no typed
     * payload.
     */
    public Observable<BaseResponse> checkLoginStatus() {
        return mPhoneLoginService.checkLoginStatus();
    }
}
