/*
 * Contract for the two SRP login calls: the challenge for a phone number, then the proof built
 * from that challenge.
 */
package com.ar.melvono.alfaromeo.account.presenter;

import com.ar.melvono.alfaromeo.account.modle.login.ChallengeRequest;
import com.ar.melvono.alfaromeo.account.modle.login.LoginRequest;
import com.tencent.cloud.iov.flow.presenter.IPresenter;

public interface ILoginPresenter extends IPresenter {
    /**
     * 登录挑战
     */
    void challenge(ChallengeRequest request);

    /**
     * 登录
     */
    void login(LoginRequest request);
}
