/*
 * Captcha settings: an app id for each of three environments, a countdown of 60 and a PIN length
 * of 4.
 */
package com.ar.melvono.alfaromeo.account.constant;

/**
 * 验证码相关常量
 */
public interface CaptchaConst {
    String PRE_RELEASE_APP_ID = "YOUR_PRE_RELEASE_CAPTCHA_APP_ID";
    String DEV_APP_ID = "YOUR_DEV_CAPTCHA_APP_ID";
    String TEST_APP_ID = "YOUR_TEST_CAPTCHA_APP_ID";
    int COUNT_DOWN = 60;
    int PIN_LENGTH = 4;
}
