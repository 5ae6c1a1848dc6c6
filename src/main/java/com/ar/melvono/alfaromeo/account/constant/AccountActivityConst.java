/*
 * Route path strings under Path and two fixed display texts under Value. Paths cover login,
 * registration, password and PIN handling, vehicle binding and owner authentication. Every path
 * value is distinct and starts with a slash.
 */
package com.ar.melvono.alfaromeo.account.constant;

/**
 * Some paths are prefixes of others, such as /setting/pin and /setting/pin/again, or /vehicle/bind
 * and /vehicle/bind/authentication, so lookups must compare whole strings.
 */
public interface AccountActivityConst {

    /**
     * 路由地址
     */
    interface Path {

        //登录界面
        String LOGIN = "/login";
        //主界面
        String MAIN = "/main";
        //控车界面
        String CONTROL = "/control";
        //消息管理
        String MESSAGE_MANAGE = "/message/manager";
        //绑定手机号
        String PHONE = "/account/phone";
        //忘记密码
        String FORGET_PASS = "/forget/pass";
        //确认密码
        String PASSWORD = "/account/password";
        // 图形验证码
        String CAPTCHA = "/account/captcha";
        //个人中心验证码
        String PERSONAL_CAPTCHA = "/personal/captcha";
        //身份证号
        String IDENTITY_NUMBER = "/identity/number";
        //三方登录页面
        String THIRDLOGIN_ONE = "/thirdlogin/one";
        //QQ授权登录后补充个人信息，账号注册
        String THIRDLOGIN_TWO = "/thirdlogin/two";
        //忘记密码 通过手机验证码
        String FORGET_PHONE = "/forget/phone";
        //注册协议
        String USER_ARGEEMENT = "/user/agreement";
        //注册成为会员
        String SETTING_REGISTER_ACCOUNT = "/setting/register/account";
        //车辆绑定
        String VEHICLE_BIND = "/vehicle/bind";
        //车辆绑定——身份认证
        String AUTHENTICATION = "/vehicle/bind/authentication";
        //车辆绑定——关联车辆
        String RELEVANCE = "/vehicle/bind/relevance";
        //销售经销商
        String VEHICLE_RESELLER = "/vehicle/reseller";
        //设置pin码
        String SETTING_PIN = "/setting/pin";
        //再次设置pin
        String STRING_PIN_AGAIN = "/setting/pin/again";
        //用户协议
        String PROTOCOL = "/protocol";
        //验证pin码
        String PIN_VALIDATE = "/pin/validate";
        //开通互联
        String OPEN_BIND = "/open/bind";
        //注册协议
        String REGISTER_PROTOCOL = "/register/protocol";
        //车辆认证注册
        String COMPANY_AUTH_CAR = "/company/auth/car";
        // 用户名、邮箱注册
        String USERNAME_REGISTER = "/register/username";
        /**
         * These sit beside PIN_VALIDATE under /pin; each of the three needs its own value.
         */
        String PIN_RESET = "/pin/reset";
        String PIN_VERIFICATION = "/pin/verification";
        /**
         * 型号认证
         */
        String OWNER_AUTH_CAR = "/owner/auth/car";
        /**
         * 扫一扫车辆型号认证
         */
        String COMPANY_AUTH_OWNER = "/company/auth/owner";
        /**
         * 设置初始PIN码
         */
        String OWNER_SETTING_INITAL_PIN = "/setting/inital/pin";

        /**
         * Differs from /owner/auth/car and /company/auth/car only in the first segment.
         */
        String OWNER_BELONGTO_CAR = "/belongto/auth/car";

        /**
         * MODIFY_PIN uses /modify, as MODIFY_PASS does.
         */
        String MODIFY_PIN = "/modify/pin";

        //修改密码
        String MODIFY_PASS = "/modify/pass";
    }

    /**
     * 普通的传递的键、值对应的key
     */
    interface Value {
        /**
         * Both values are Chinese text rather than short keys, so any change to the text changes
         * what matches them.
         */
        String SET_LOGIN_PASSWORD = "设置您的登录密码";
        String RESET_LOGIN_PASSWORD = "重新设置您的登录密码";
    }
}
