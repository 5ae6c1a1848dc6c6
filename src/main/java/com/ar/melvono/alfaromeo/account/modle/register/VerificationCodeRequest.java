package com.ar.melvono.alfaromeo.account.modle.register;

import com.ar.melvono.alfaromeo.account.modle.base.Captcha;

/**
 * Asks for an SMS code for a phone number; carries a captcha once the server asked for one.
 */
public class VerificationCodeRequest {

    private String phone;
    private Captcha captcha;

    public VerificationCodeRequest(String phone) {
        this.phone = phone;
    }

    public VerificationCodeRequest(String phone, Captcha captcha) {
        this(phone);
        this.captcha = captcha;
    }
}
