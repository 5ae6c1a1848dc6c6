/*
 * Contract for the registration step that sends the password verifier and the nickname to the
 * server.
 */
package com.ar.melvono.alfaromeo.account.presenter;

import com.ar.melvono.alfaromeo.account.modle.register.SetPasswordRequest;
import com.tencent.cloud.iov.flow.presenter.IPresenter;

public interface IRegisterPassPresenter extends IPresenter {
    /**
     * 设置密码
     */
    void setPassword(SetPasswordRequest request);
}
