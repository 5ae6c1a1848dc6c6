/*
 * Shared account constants: activity request and result codes, storage keys, a nation–phone
 * joiner, PIN length and car activation states.
 */
package com.ar.melvono.alfaromeo.account.constant;

/**
 * 帐号常数
 */
public interface AccountCommonConst {
    //添加车辆的请求码
    int ADD_VEHICLE_REQUEST_CODE = 2002;
    /**
     * Result codes run from 1001 to 1007, each used once, while requests use the 2000s.
     * PIN_VALIDATE_RESULT_CODE takes 2004 from that range, and QQ_AUTH_REQUEST_CODE sits apart at
     * 11101.
     */
    int PHOTO_FROM_ALBUM_REQUEST_CODE = 2001;
    int FINISH_PREVIOUS_ACTIVITY_RESULT_CODE = 1001;
    int TURN_TO_LOGIN_ACTIVITY_RESULT_CODE = 1002;
    int TURN_TO_MAIN_ACTIVITY_RESULT_CODE = 1003;
    int QQ_AUTH_REQUEST_CODE = 11101;
    // 验证码多次验证失败跳转标识
    int SUBMIT_UNBIND_CAPTCHA_RESULT_CODE = 1005;
    /* 登录界面，进行登录时保存用户登录信息的key */
    String USER_IDENTIFIER = "user_identifier";
    /* AccountUtils中用户id的key*/
    String CURRENT_USER_ID_KEY = "current_user_id_key";
    /* 手机号码和国家key*/
    String CURRENT_USER_PHONE_KEY = "current_user_phone_key";
    /* 用户注册或者找回密码时候，保存用户输入手机号码和国家的key*/
    String KEY_USER_PHONE_INFO = "user_phone_info";
    /* 手机号和国家连接符*/
    String NATION_PHONE_SPLITTER = "_";

    /* 国家 **/
    String CURRENT_USER_NATION_KEY = "current_user_nation_key";
    /**远程控制，安全码密码字符长度要求*/
    int PIN_CODE_LENGTH = 6;
    /**
     * These fill 1006 and 1007, after 1005 above.
     */
    int TURN_TO_VEHICLE_MANAGEMENT_RESULT_CODE = 1006;
    int TURN_TO_PERSONAL_OPTIONS_RESULT_CODE = 1007;
    String VEHICLE_IDENTITY_NUMBER = "vehicle_identity_number";
    String OWNER_OR_NAME = "owner_or_name";
    String ENGINE_ID_OR_IDENTITY = "engine_id_or_identity";
    String AGREE_OPEN_BIND_REG_PROTOCOL = "agree_open_bind_reg_protocol";
    String AUTH_URL = "auth_url";
    String KEY_KEEP_PIN_PASSED = "keep_pin_passed";

    /**
     * This 6 differs from CaptchaConst.PIN_LENGTH, which is 4.
     */
    int PIN_VALIDATE_RESULT_CODE = 2004;
    String CAR_ACTIVATE_STATUS = "car_activate_status";
    /**
     * IN_ACTIVATE, ACTIVATING and ACTIVATED take 0, 1 and 2 in order.
     */
    int IN_ACTIVATE = 0;
    int ACTIVATING = 1;
    int ACTIVATED = 2;
    String START_ACTIVATE_CAR_ID = "start_activate_car_id";
    int MODIFY_TELEPHONE_RESULT_CODE = 1004;
}
