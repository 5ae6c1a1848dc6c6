/*
 * Status codes for account operations, plus Chinese message texts for some of them. Codes fall in
 * the 11000s and 12000s, and every value is distinct; 11002 and 11005 both mark an expired login
 * state. Messages pair with codes only by name and nothing here maps one to the other. Codes such
 * as NEED_VERIFY, SYSTEM_ERROR, UNREGISTERED and NEED_VERIFY_PIN have no message text.
 */
package com.ar.melvono.alfaromeo.account.constant;

/**
 * 帐号状态码定义
 */
public interface AccountStatusCode {
    /** 需要验证 **/
    int NEED_VERIFY = 12000;
    /** 登录态过期 **/
    int ACCESS_SESSION_ID_INVALID = 11005;
    /** 登录态过期 **/
    int LOGIN_COOKIE_NON_EXISTENT = 11002;
    /** 接入登录态校验失败(需要重新登录) **/
    int ACCOUNT_SESSION_ID_INVALID = 12001;
    /** 短信验证码多次失败 **/
    int SMS_CAPTCHA_MULTI_ERROR = 12004;
    /** 需要重新发起流程 **/
    int FLOW_ERROR = 12005;
    /** 手机号已注册 **/
    int HAS_REGISTER = 12006;
    /** 短信重发频率过高 **/
    int SMS_RESEND_FREQUENTLY = 12002;
    /** 短信验证码错误 **/
    int SMS_CAPTCHA_ERROR = 12003;
    /** 系统错误 **/
    int SYSTEM_ERROR = 12007;
    /** 未注册 **/
    int UNREGISTERED = 12008;
    /** 参数错误 **/
    int INVALID_PARAMETERS = 12016;
    /** 登录态参数错误 **/
    int LOGIN_STATUS_INVALID = 12018;
    /** 用户名密码错误 **/
    int USERNAME_OR_PWD_ERROR = 12012;
    /** 需要验证PIN码 **/
    int NEED_VERIFY_PIN = 11027;

    /** 需要验证Captcha **/
    int NEED_CAPTCHA = 11010;
    /** 图形验证码 **/
    int PICTURE_RECOGNIZE_FAILED = 11007;
    /**
     * 11023 and 11024 sit in the 11000s, while 12010 and 12023 sit in the 12000s; each has a MSG_
     * text of matching name below.
     */
    int VEHICLE_IS_BOUND = 11023;
    int SEND_SMS_FAILED = 12010;
    int ID_INFO_INVALID = 12023;
    int INVALID_IDENTIFY_INFO = 11024;
    /** 图形验证码 **/
    int CAPTCHA_VERIFY_FAILED = 12011;
    /** 无访问权限 **/
    int NOT_PERMISSION = 11004;
    /** 登录态校验失败 **/
    int LOGIN_STATUS_VERIFY_FAILED = 11008;
    /** URL无效 **/
    int URL_INVALID = 12021;
    /** 资料错误 **/
    int PROFILE_ERROR = 12022;

    /**
     * Pairs with NEED_CAPTCHA (11010) by name only, so changing that code's number leaves this
     * text as it is.
     */
    String MSG_NEED_CAPTCHA = "需要验证";
    /**
     * 资料错误
     */
    String MSG_PROFILE_ERROR = "资料错误";
    /**
     * 登录态参数错误
     */
    String MSG_LOGIN_STATUS_INVALID = "登录态无效";
    /**
     * 短信验证码错误
     */
    String MSG_SMS_CAPTCHA_ERROR = "短信验证码错误";
    /**
     * 短信验证码多次失败
     */
    String MSG_SMS_CAPTCHA_MULTI_ERROR = "短信验证码失败次数过多，需要重新发起流程";
    /**
     * 短信重发频率过高
     */
    String MSG_SMS_RESEND_FREQUENTLY = "短信重发过于频繁";
    /**
     * 需要重新发起流程
     */
    String MSG_FLOW_ERROR = "流程错误，需要重新发起流程";
    /**
     * 手机号已注册
     */
    String MSG_HAS_REGISTER = "账号已注册";
    /**
     * 发短信失败
     */
    String MSG_SEND_SMS_FAILED = "发短信失败";
    /**
     * 参数错误
     */
    String MSG_INVALID_PARAMETERS = "无效的参数";
    /**
     * 用户名或密码验证错误
     */
    String MSG_USERNAME_OR_PWD_ERROR = "用户名或密码错误";
    /**
     * "图片识别失败"
     */
    String MSG_PICTURE_RECOGNIZE_FAILED = "图片识别失败";
    /**
     * "验证码答案验证失败"
     */
    String MSG_CAPTCHA_VERIFY_FAILED = "验证码答案验证失败";
    /**
     * "无访问权限"
     */
    String MSG_NOT_PERMISSION = "没有权限";
    /**
     * "车辆已绑定"
     */
    String MSG_VEHICLE_IS_BOUND = "车辆已绑定";
    /**
     * "身份证信息无效"
     */
    String MSG_ID_INFO_INVALID = "身份证信息无效";
    /**
     * "无效的身份证信息"
     */
    String MSG_INVALID_IDENTIFY_INFO = "无效的身份证信息";
    /**
     * "url无效"
     */
    String MSG_URL_INVALID = "url无效";

}
