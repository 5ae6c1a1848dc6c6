/*
 * Holds the IM login fields that come back from the user-signature request. toString lists every
 * field except userSig, so logging an instance leaves the signature out.
 */
package com.tencent.cloud.iov.push.repo.im;

/**
 * IM login data: app id, account type, identifier and user signature.
 */
public class IMInfo {

    private int appId;
    private int accType;
    private String identifier;
    /**
     * Signature that goes with identifier; getUserSig returns it.
     */
    private String userSig;

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getAccType() {
        return accType;
    }

    public void setAccType(int accType) {
        this.accType = accType;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    @Override
    public String toString() {
        return "IMInfo{appId=" + appId + ", accType=" + accType + ", identifier='" + identifier + "'}";
    }
}
