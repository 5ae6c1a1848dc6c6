/*
 * Request body for fetching the profile, carrying two app IDs set once by the constructor.
 */
package com.ar.melvono.alfaromeo.personal.modle.account;

/**
 * 获取个人信息请求参：QQ / 微信的应用 ID
 */
public class PersonalInfoRequest {

    private String qqAppId;
    private String weChatAppId;

    public PersonalInfoRequest(String qqAppId, String weChatAppId) {
        this.qqAppId = qqAppId;
        this.weChatAppId = weChatAppId;
    }
}
