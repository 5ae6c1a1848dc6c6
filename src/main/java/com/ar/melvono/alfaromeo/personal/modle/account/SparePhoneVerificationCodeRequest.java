/*
 * Request body holding the spare phone number to which a verification code is sent.
 */
package com.ar.melvono.alfaromeo.personal.modle.account;

/**
 * 设置 / 修改备用手机号：发送验证码请求参
 */
public class SparePhoneVerificationCodeRequest {

    private String phone;

    public SparePhoneVerificationCodeRequest(String phone) {
        this.phone = phone;
    }
}
