/*
 * VIN and type are fixed in the constructor; the class has no getters or setters.
 */
package com.ar.melvono.alfaromeo.binding.modle.bind;

//提交认证类型请求参 type 1 个人 2 企业
public class AuthTypeRequest {
    private String vin;
    private int type;

    public AuthTypeRequest(String vin, int type) {
        this.vin = vin;
        this.type = type;
    }
}
