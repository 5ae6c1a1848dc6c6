/*
 * Result carrying one phone number for rescue or customer service, exposed by a getter.
 */
package com.ar.melvono.alfaromeo.personal.modle.bcall;

/**
 * 救援 / 客服电话
 */
public class BcallResponse {

    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
