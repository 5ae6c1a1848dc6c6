/*
 * Declares the presenter operations for PIN handling. Challenge calls sit beside authenticate,
 * changePin and resetPin. changePin and resetPin both take a PinRequest, while authenticate takes
 * the LoginRequest from the account module.
 */
package com.ar.melvono.alfaromeo.personal.presenter;

import com.ar.melvono.alfaromeo.account.modle.login.LoginRequest;
import com.ar.melvono.alfaromeo.personal.modle.account.pin.PinRequest;
import com.tencent.cloud.iov.flow.presenter.IPresenter;

public interface IPinPresenter extends IPresenter {

    /**
     * 获取旧PIN码挑战码
     */
    void getOldChallenge();

    /**
     * 授权
     * @param request
     */
    void authenticate(LoginRequest request);

    /**
     * 获取新PIN码挑战码
     */
    void getNewChallenge();

    /**
     * 设置新PIN码
     * @param request
     */
    void changePin(PinRequest request);


    /**
     * 重置PIN（无旧pin码）
     * @param request
     */
    void resetPin(PinRequest request);
}
