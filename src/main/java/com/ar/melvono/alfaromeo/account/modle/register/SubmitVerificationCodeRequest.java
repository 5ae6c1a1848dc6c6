package com.ar.melvono.alfaromeo.account.modle.register;

/**
 * The SMS code the user typed.
 */
public class SubmitVerificationCodeRequest {

    private String code;

    public SubmitVerificationCodeRequest(String code) {
        this.code = code;
    }
}
