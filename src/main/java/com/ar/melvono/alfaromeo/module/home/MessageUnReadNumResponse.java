package com.ar.melvono.alfaromeo.module.home;

/**
 * 未读消息数
 */
public class MessageUnReadNumResponse {

    private String count;

    public String getCount() {
        return count;
    }
}
