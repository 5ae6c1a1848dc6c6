/*
 * Request body holding the email address that should receive a verification code.
 */
package com.ar.melvono.alfaromeo.personal.modle.account;

/**
 * 设置 / 修改邮箱：发送邮箱验证码请求参
 */
public class EmailVerificationCodeRequest {

    private String email;

    public EmailVerificationCodeRequest(String email) {
        this.email = email;
    }
}
