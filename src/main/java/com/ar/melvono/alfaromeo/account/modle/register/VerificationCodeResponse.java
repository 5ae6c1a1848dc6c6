package com.ar.melvono.alfaromeo.account.modle.register;

/**
 * Empty payload of a sent SMS code.
 */
public class VerificationCodeResponse {
}
