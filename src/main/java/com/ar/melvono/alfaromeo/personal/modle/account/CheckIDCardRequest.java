/*
 * Request body holding only the ID number to check, set once in the constructor.
 */
package com.ar.melvono.alfaromeo.personal.modle.account;

/**
 * 校验身份证号请求参
 */
public class CheckIDCardRequest {

    private String idNumber;

    public CheckIDCardRequest(String idNumber) {
        this.idNumber = idNumber;
    }
}
