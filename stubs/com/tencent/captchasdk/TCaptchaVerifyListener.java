// Stand-in for the Tencent captcha SDK: verify result callback ({"ret":0,"ticket":..,"randstr":..} on success).
package com.tencent.captchasdk;

import org.json.JSONObject;

public interface TCaptchaVerifyListener {
    void onVerifyCallback(JSONObject jsonObject);
}
