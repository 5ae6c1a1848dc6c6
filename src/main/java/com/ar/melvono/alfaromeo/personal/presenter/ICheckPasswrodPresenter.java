/*
 * Declares the presenter operations for checking a password, with separate challenge and
 * authenticate calls for the normal and the bound-phone change cases.
 */
package com.ar.melvono.alfaromeo.personal.presenter;

import com.ar.melvono.alfaromeo.account.modle.login.LoginRequest;
import com.tencent.cloud.iov.flow.presenter.IPresenter;

public interface ICheckPasswrodPresenter extends IPresenter {

    /**
     * Takes no argument.
     */
    void getChallenge();
    /**
     * 授权
     * @param loginRequest
     */
    void authenticate(LoginRequest loginRequest);

    /**
     * Like getChallenge, but paired in the interface with modifyAuthenticate.
     */
    void getModifyChallenge();
    /**
     * 授权（修改绑定手机号）
     * @param loginRequest
     */
    void modifyAuthenticate(LoginRequest loginRequest);

    /**
     * 删除备用手机号
     */
    void delectSparePhone();
}
