package com.ar.melvono.alfaromeo.account.modle.base;

/**
 * Result of a passed captcha: the random string and ticket the captcha dialog returns.
 */
public class Captcha {

    private String randStr;
    private String ticket;

    public Captcha(String randStr, String ticket) {
        this.randStr = randStr;
        this.ticket = ticket;
    }
}
