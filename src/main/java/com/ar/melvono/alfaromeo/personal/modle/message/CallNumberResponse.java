/*
 * Carries a single read-only phoneNumber string that nothing in this class assigns.
 */
package com.ar.melvono.alfaromeo.personal.modle.message;

//坐席电话返回参
public class CallNumberResponse {

    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
