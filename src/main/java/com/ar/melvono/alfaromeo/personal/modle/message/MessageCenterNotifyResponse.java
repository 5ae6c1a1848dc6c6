/*
 * One notification record: its identity, type code, text, time in two forms, an unread flag and a
 * type-dependent DataBean payload. remind is the only field with a setter, so the client can
 * change a record's read state in place.
 */
package com.ar.melvono.alfaromeo.personal.modle.message;

import java.io.Serializable;

//通知消息返回参
public class MessageCenterNotifyResponse implements Serializable {

    private String uuid;
    /*ALARM, TRAFFIC_WARNING, CERTIFICATION ...*/
    private String type;
    private String title;
    private String context;
    /**
     * The numeric and text forms of the time arrive as separate fields, and nothing here keeps
     * them in step.
     */
    private long timestamp;
    private String stringTimestamp;
    /*true 未读*/
    private boolean remind;
    private DataBean data;

    public String getUuid() {
        return uuid;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContext() {
        return context;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getStringTimestamp() {
        return stringTimestamp;
    }

    public boolean isRemind() {
        return remind;
    }

    public void setRemind(boolean remind) {
        this.remind = remind;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable because the outer class needs it. trafficLeft is text in KB, so "2048" becomes
     * 2 MB only after parsing.
     */
    public static class DataBean implements Serializable {

        private String alarmAddress;
        /*剩余流量百分比*/
        private int count;
        /*剩余流量(KB)*/
        private String trafficLeft;
        private String availableStatus;

        public String getAlarmAddress() {
            return alarmAddress;
        }

        public int getCount() {
            return count;
        }

        public String getTrafficLeft() {
            return trafficLeft;
        }

        public String getAvailableStatus() {
            return availableStatus;
        }
    }
}
