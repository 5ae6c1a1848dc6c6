/*
 * Reports a remote-control result: a target state, a progress status and the time in numeric and
 * text form, all read-only here.
 */
package com.ar.melvono.alfaromeo.personal.modle.message;

//远程控制消息返回参
public class MessageControlResponse {

    /*LOCKED, UNLOCKED, ON, STARTED, STOPPED*/
    private String state;
    /*SUCCESS, ONGOING, TIMEOUT ...*/
    private String status;
    private long timestamp;
    private String stringTimestamp;

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getStringTimestamp() {
        return stringTimestamp;
    }
}
