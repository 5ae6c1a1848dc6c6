/*
 * Six notification switches, one for each pair of topic (lost, flow usage, car authorization) and
 * channel (SMS, app), each with a getter and a setter. The same object is read from the server and
 * sent back. To change one switch, set it on the fetched instance and submit the whole object.
 */
package com.ar.melvono.alfaromeo.personal.modle.notify;

//推送渠道(获取返回参, 也是提交请求参)
public class NotifyChannelResponse {

    /**
     * Java's default for boolean fields is false, so every switch on a freshly constructed
     * instance reads as disabled.
     */
    private boolean enableLostSMS;
    private boolean enableLostAPP;
    private boolean enableFlowUsageSMS;
    private boolean enableFlowUsageAPP;
    private boolean enableCarAuthSMS;
    private boolean enableCarAuthAPP;

    public boolean isEnableLostSMS() {
        return enableLostSMS;
    }

    public void setEnableLostSMS(boolean enableLostSMS) {
        this.enableLostSMS = enableLostSMS;
    }

    public boolean isEnableLostAPP() {
        return enableLostAPP;
    }

    public void setEnableLostAPP(boolean enableLostAPP) {
        this.enableLostAPP = enableLostAPP;
    }

    public boolean isEnableFlowUsageSMS() {
        return enableFlowUsageSMS;
    }

    public void setEnableFlowUsageSMS(boolean enableFlowUsageSMS) {
        this.enableFlowUsageSMS = enableFlowUsageSMS;
    }

    public boolean isEnableFlowUsageAPP() {
        return enableFlowUsageAPP;
    }

    public void setEnableFlowUsageAPP(boolean enableFlowUsageAPP) {
        this.enableFlowUsageAPP = enableFlowUsageAPP;
    }

    public boolean isEnableCarAuthSMS() {
        return enableCarAuthSMS;
    }

    public void setEnableCarAuthSMS(boolean enableCarAuthSMS) {
        this.enableCarAuthSMS = enableCarAuthSMS;
    }

    public boolean isEnableCarAuthAPP() {
        return enableCarAuthAPP;
    }

    public void setEnableCarAuthAPP(boolean enableCarAuthAPP) {
        this.enableCarAuthAPP = enableCarAuthAPP;
    }
}
