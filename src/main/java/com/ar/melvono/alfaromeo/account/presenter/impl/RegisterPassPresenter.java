/*
 * Sends the registration password verifier and nickname through RegisterRepository via the shared
 * request helper.
 */
package com.ar.melvono.alfaromeo.account.presenter.impl;

import com.ar.melvono.alfaromeo.account.modle.register.SetPasswordRequest;
import com.ar.melvono.alfaromeo.account.presenter.IRegisterPassPresenter;
import com.ar.melvono.alfaromeo.account.repo.register.RegisterRepository;

public class RegisterPassPresenter extends AccountFlowPresenter implements IRegisterPassPresenter {

    @Override
    public void setPassword(SetPasswordRequest request) {
        // The reply reaches the view as "set_password", the same action name that
        // ForgetPassPresenter uses.
        request(RegisterRepository.getInstance().setPassword(request), "set_password");
    }
}
