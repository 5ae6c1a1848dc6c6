/*
 * Runs the two SRP login calls through LoginRepository and passes each reply to the view as its
 * own action.
 */
package com.ar.melvono.alfaromeo.account.presenter.impl;

import com.ar.melvono.alfaromeo.account.modle.login.ChallengeRequest;
import com.ar.melvono.alfaromeo.account.modle.login.LoginRequest;
import com.ar.melvono.alfaromeo.account.presenter.ILoginPresenter;
import com.ar.melvono.alfaromeo.account.repo.login.LoginRepository;

public class LoginPresenter extends AccountFlowPresenter implements ILoginPresenter {

    @Override
    public void challenge(ChallengeRequest request) {
        // The challenge reply arrives as "login_challenge"; the view uses it to build the
        // LoginRequest proof.
        request(LoginRepository.getInstance().challenge(request), "login_challenge");
    }

    @Override
    public void login(LoginRequest request) {
        // The proof reply arrives as "login"; a failure comes back through the base observer, not
        // as this action.
        request(LoginRepository.getInstance().login(request), "login");
    }
}
