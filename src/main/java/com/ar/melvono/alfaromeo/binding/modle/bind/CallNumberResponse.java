/*
 * Holds one phone number, readable only; it is null until filled from outside.
 */
package com.ar.melvono.alfaromeo.binding.modle.bind;

//客服电话返回参
public class CallNumberResponse {
    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
