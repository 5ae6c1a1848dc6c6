package com.ar.melvono.alfaromeo.account.modle.login;

import com.ar.melvono.alfaromeo.account.modle.base.Captcha;

/**
 * Asks for the SRP challenge of a phone number; carries a captcha once the server asked for one.
 */
public class ChallengeRequest {

    private String countryCode;
    private String phone;
    private Captcha captcha;

    public ChallengeRequest(String countryCode, String phone) {
        this.countryCode = countryCode;
        this.phone = phone;
    }

    public ChallengeRequest(String countryCode, String phone, Captcha captcha) {
        this(countryCode, phone);
        this.captcha = captcha;
    }
}
