/*
 * Holds the server's SRP evidence and the account's IM login data; it has getters only, so the
 * shown code never sets these fields, which stay null or 0 unless filled from outside.
 */
package com.ar.melvono.alfaromeo.account.modle.login;

/**
 * Server evidence M2 plus the IM login info of the account.
 */
public class LoginResponse {

    private String evidenceMessage;
    private String identifier;
    private String userSig;
    private int appId;
    private int accType;

    public String getEvidenceMessage() {
        return evidenceMessage;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getUserSig() {
        return userSig;
    }

    public int getAppId() {
        return appId;
    }

    public int getAccType() {
        return accType;
    }
}
