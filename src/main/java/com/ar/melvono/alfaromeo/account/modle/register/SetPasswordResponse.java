package com.ar.melvono.alfaromeo.account.modle.register;

/**
 * Empty payload of a set password.
 */
public class SetPasswordResponse {
}
