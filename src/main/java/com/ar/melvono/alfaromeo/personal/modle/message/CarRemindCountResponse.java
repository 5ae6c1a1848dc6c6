/*
 * Pairs a count with a vehicle din. Only din has a setter, so callers can label a result with its
 * vehicle themselves.
 */
package com.ar.melvono.alfaromeo.personal.modle.message;

//车辆未读消息数返回参
public class CarRemindCountResponse {

    private long count;
    private String din;

    public long getCount() {
        return count;
    }

    public String getDin() {
        return din;
    }

    public void setDin(String din) {
        this.din = din;
    }
}
