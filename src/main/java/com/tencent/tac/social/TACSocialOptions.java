/*
 * Holds the social login settings for the "social" service entry, reading the QQ and WeChat app
 * IDs from the "qq" and "wechat" sub-objects of its config. It is created through its private
 * (Context, JSONObject) constructor by the application options loader.
 */
package com.tencent.tac.social;

import android.content.Context;

import org.json.JSONObject;

public final class TACSocialOptions {

    private String qqAppId;
    private String wxAppId;
    private String wxAppKey;

    /**
     * Missing "qq" or "wechat" objects leave the matching ID null; a present object without
     * "appId" yields an empty string from optString.
     */
    private TACSocialOptions(Context context, JSONObject config) {
        //qq
        JSONObject qqConfig = optJsonObject(config, "qq");
        if (qqConfig != null) {
            qqAppId = qqConfig.optString("appId");
        }

        //wechat
        JSONObject wechatConfig = optJsonObject(config, "wechat");
        if (wechatConfig != null) {
            wxAppId = wechatConfig.optString("appId");
        }

    }

    public String getQQAppId() {
        return qqAppId;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getWxAppKey() {
        return wxAppKey;
    }

    //region Helper

    private JSONObject optJsonObject(JSONObject json, String key) {
        // Guards a null config so the constructor can be given null without throwing.
        if (json != null) {
            return json.optJSONObject(key);
        } else {
            return null;
        }
    }

    //endregion
}
