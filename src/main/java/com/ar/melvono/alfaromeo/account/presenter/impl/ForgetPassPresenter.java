/*
 * Sends the recovery password verifier through ForgetRepository; the shared request helper runs
 * the call and hands the reply to the view.
 */
package com.ar.melvono.alfaromeo.account.presenter.impl;

import com.ar.melvono.alfaromeo.account.modle.register.SetPasswordRequest;
import com.ar.melvono.alfaromeo.account.presenter.IForgetPassPresenter;
import com.ar.melvono.alfaromeo.account.repo.forget.ForgetRepository;

public class ForgetPassPresenter extends AccountFlowPresenter implements IForgetPassPresenter {

    @Override
    public void setPassword(SetPasswordRequest request) {
        // The reply reaches the view as "set_password", the same action name that
        // RegisterPassPresenter uses.
        request(ForgetRepository.getInstance().setPassword(request), "set_password");
    }
}
