/*
 * Holds the server's challenge reply: a salt, a group and the server public key B. The salt and
 * group getters turn null or empty values into "".
 */
package com.ar.melvono.alfaromeo.binding.modle.pin;

import android.text.TextUtils;

public class ChallengeResponse {

    private String salt;
    /*分组*/
    private String group;
    /*服务端公钥 B*/
    private String publicKey;

    public String getSalt() {
        return TextUtils.isEmpty(salt) ? "" : salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getGroup() {
        return TextUtils.isEmpty(group) ? "" : group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getPublicKey() {
        // Returns the field unchanged, so it is null until something assigns it. This class has no
        // setter for it.
        return publicKey;
    }
}
