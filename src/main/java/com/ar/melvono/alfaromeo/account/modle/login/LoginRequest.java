package com.ar.melvono.alfaromeo.account.modle.login;

/**
 * SRP proof: the client public key A and the evidence message M1. pin marks a PIN check.
 */
public class LoginRequest {

    private String clientPublicKey;
    private String evidenceMessage;
    private boolean pin;

    public LoginRequest(String clientPublicKey, String evidenceMessage) {
        this.clientPublicKey = clientPublicKey;
        this.evidenceMessage = evidenceMessage;
    }

    public LoginRequest(String clientPublicKey, String evidenceMessage, boolean pin) {
        this(clientPublicKey, evidenceMessage);
        this.pin = pin;
    }
}
