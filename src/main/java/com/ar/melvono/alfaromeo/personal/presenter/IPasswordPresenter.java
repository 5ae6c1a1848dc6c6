/*
 * Declares the presenter operations for passwords: getting a new-password challenge, then setting
 * or changing the password. Both setters take a SetPasswordRequest.
 */
package com.ar.melvono.alfaromeo.personal.presenter;

import com.ar.melvono.alfaromeo.account.modle.register.SetPasswordRequest;
import com.tencent.cloud.iov.flow.presenter.IPresenter;

public interface IPasswordPresenter extends IPresenter {
    /**
     * 获取新密码质询码
     */
    void getNewPasswordChallenge();
    /**
     * 重新设置密码
     * @param setPasswordRequest
     */
    public void setNewPassword(SetPasswordRequest setPasswordRequest);
    /**
     * 修改密码
     * @param setPasswordRequest
     */
    public void setResetPassword(SetPasswordRequest setPasswordRequest);

}
