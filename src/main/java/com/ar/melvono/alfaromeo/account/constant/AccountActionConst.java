/*
 * Action name strings for account requests: one shared request-exception action, with the rest
 * grouped under Normal.
 */
package com.ar.melvono.alfaromeo.account.constant;

/**
 * Values are compared as plain strings; ACTION_CHECK_LOGIN_STATUS is upper-case while the others
 * are lower-case, so use the constants rather than retyped literals.
 */
public interface AccountActionConst {

    // 请求异常
    String ACTION_REQUEST_EXCEPTION = "request_exception";

    /**
     * 普通Action
     */
    interface Normal {
        /**
         * 获取验证码
         */
        String ACTION_SEND_VERIFICATION_CODE = "send_verification_code";
        /**
         * 提交验证码
         */
        String ACTION_SUBMIT_VERIFICATION_CODE = "submit_verification_code";
        /**
         * 重新发送验证码
         */
        String ACTION_AGAIN_SEND_VERIFICATION_CODE = "again_send_verification_code";
        /**
         * 设置密码
         */
        String ACTION_SET_PASSWORD = "set_password";
        /**
         * 登录
         */
        String ACTION_LOGIN = "login";
        /**
         * 登录挑战
         */
        String ACTION_LOGIN_CHALLENGE = "login_challenge";
        /**
         * 检查登录态
         */
        String ACTION_CHECK_LOGIN_STATUS = "CHECK_LOGIN_STATUS";
    }
}
