package com.ar.melvono.alfaromeo.account.modle.register;

/**
 * SRP salt and group for the password that is set next.
 */
public class SubmitVerificationCodeResponse {

    private String salt;
    private String group;

    public String getSalt() {
        return salt;
    }

    public String getGroup() {
        return group;
    }
}
