package com.ar.melvono.alfaromeo.account.modle.register;

/**
 * The password verifier (never the password itself) and, when registering, the nickname.
 */
public class SetPasswordRequest {

    private String verifier;
    private String nickname;

    public SetPasswordRequest(String verifier) {
        this.verifier = verifier;
    }

    public SetPasswordRequest(String verifier, String nickname) {
        this(verifier);
        this.nickname = nickname;
    }
}
