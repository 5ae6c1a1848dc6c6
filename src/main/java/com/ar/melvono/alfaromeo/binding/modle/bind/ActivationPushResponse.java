/*
 * Status and platformResponseId sit inside the nested type2data object; getType2data returns null
 * until that object is filled in.
 */
package com.ar.melvono.alfaromeo.binding.modle.bind;

//激活结果推送消息
public class ActivationPushResponse {
    private Type2dataBean type2data;

    public Type2dataBean getType2data() {
        return type2data;
    }

    public static class Type2dataBean {
        private String status;
        private String platformResponseId;

        public String getStatus() {
            return status;
        }

        public String getPlatformResponseId() {
            return platformResponseId;
        }
    }
}
