/*
 * Request body holding the new phone number that should receive a verification code.
 */
package com.ar.melvono.alfaromeo.personal.modle.account;

/**
 * 修改注册手机号：向新手机号发送验证码请求参
 */
public class PhoneVerificationCodeRequest {

    private String phone;

    public PhoneVerificationCodeRequest(String phone) {
        this.phone = phone;
    }
}
