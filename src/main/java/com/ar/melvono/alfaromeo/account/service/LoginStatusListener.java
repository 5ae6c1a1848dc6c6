/*
 * Callback interface with three hooks for login-status events: status invalid, account changed,
 * and logged out.
 */
package com.ar.melvono.alfaromeo.account.service;

public interface LoginStatusListener {
    void onLoginStatusInvalid();

    void onAccountChanged();

    void onLoggedOut();
}
